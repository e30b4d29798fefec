// Stand-in for the chat server's message (no real chat server): a plain value kept in memory.
package com.easemob.chat;

public class EMMessage {
    public enum Type {
        TXT, IMAGE, VOICE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum ChatType {
        Chat, GroupChat
    }

    private final Type type;
    public Direct direct;
    private ChatType chatType = ChatType.Chat;
    private MessageBody body;
    private String from;
    private String to;
    private final long msgTime = System.currentTimeMillis();
    boolean unread;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    /** A message the signed-in user sends; setReceipt names the other side. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage msg = new EMMessage(type, Direct.SEND);
        msg.from = EMChatManager.getInstance().getCurrentUser();
        return msg;
    }

    /** A message arriving from another user (setFrom), for EMChatManager.receiveMessage. */
    public static EMMessage createReceiveMessage(Type type) {
        EMMessage msg = new EMMessage(type, Direct.RECEIVE);
        msg.to = EMChatManager.getInstance().getCurrentUser();
        return msg;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    /** The conversation this message belongs to: the group, or the other side of a single chat. */
    String peer() {
        return direct == Direct.SEND || chatType == ChatType.GroupChat ? to : from;
    }
}
