// Stand-in for the push service's agent (no real push service): it keeps what is registered with
// it, and deliver/click hand a message to the registered handlers the way the service would.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private IUmengRegisterCallback registerCallback;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private boolean enabled = true;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /**
     * Ignored here; Umeng's push agent turns its debug logging on or off with it.
     */
    public void setDebugMode(boolean debug) {
    }

    /**
     * Does nothing; Umeng's agent counts the app's start for push statistics.
     */
    public void onAppStart() {
    }

    /** Kept (getRegisterCallback); with no service behind it, no device token ever comes back. */
    public void register(IUmengRegisterCallback callback) {
        registerCallback = callback;
    }

    public IUmengRegisterCallback getRegisterCallback() {
        return registerCallback;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /**
     * Always succeeds at once, as disable does; Umeng's agent reports the push service's answer
     * later.
     */
    public void enable(IUmengCallback callback) {
        enabled = true;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void disable(IUmengCallback callback) {
        enabled = false;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Always succeeds and echoes the alias; Umeng's agent reports the server's result.
     */
    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        if (callback != null) {
            callback.onMessage(true, alias);
        }
    }

    public void removeAlias(String alias, String type, UTrack.ICallBack callback) {
        if (callback != null) {
            callback.onMessage(true, alias);
        }
    }

    /**
     * Hands an arriving message to the message handler: a custom message to dealWithCustomMessage,
     * any other to getNotification, whose notification is then posted. Nothing arrives while
     * disabled.
     */
    public void deliver(UMessage msg) {
        if (!enabled) {
            return;
        }
        if (msg.custom != null) {
            messageHandler.dealWithCustomMessage(context, msg);
            return;
        }
        Notification notification = messageHandler.getNotification(context, msg);
        if (notification != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(msg.hashCode(), notification);
        }
    }

    /** Hands a clicked notification's message to the click handler. */
    public void click(UMessage msg) {
        clickHandler.launchApp(context, msg);
    }
}
