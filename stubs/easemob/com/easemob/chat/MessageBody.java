// Stand-in for the chat server's message body (no real chat server).
package com.easemob.chat;

public abstract class MessageBody {
}
