// Stand-in for the chat server (no real server): one signed-in user and the conversations, kept in
// memory. A sent message lands in its conversation; a received one (receiveMessage, the server's
// part) lands there unread and is handed to the listeners.
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();

    private String currentUser;
    private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();
    private final List<EMMessageListener> listeners = new ArrayList<EMMessageListener>();

    public static EMChatManager getInstance() {
        return instance;
    }

    public void login(String user, String password, EMCallBack callback) {
        currentUser = user;
        callback.onSuccess();
    }

    public synchronized void logout() {
        currentUser = null;
        conversations.clear();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /** The conversations are kept in memory already, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public EMConversation getConversation(String userName) {
        return getConversationByType(userName, EMConversation.EMConversationType.Chat);
    }

    public synchronized EMConversation getConversationByType(String id, EMConversation.EMConversationType type) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void sendMessage(EMMessage msg, EMCallBack callback) {
        getConversation(msg.peer()).addMessage(msg);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /** A message arriving from the server: kept unread in its sender's conversation. */
    public void receiveMessage(EMMessage msg) {
        msg.unread = true;
        getConversation(msg.peer()).addMessage(msg);
        List<EMMessageListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<EMMessageListener>(listeners);
        }
        for (EMMessageListener listener : copy) {
            listener.onMessageReceived(msg);
        }
    }
}
