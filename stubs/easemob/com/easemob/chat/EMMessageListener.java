// Stand-in for the chat server's new-message listener (no real chat server).
package com.easemob.chat;

public interface EMMessageListener {
    void onMessageReceived(EMMessage msg);
}
