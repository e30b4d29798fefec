// Billing stand-in for the WeChat SDK (no real payment): a request sent to WeChat.
package com.tencent.mm.sdk.modelbase;

/**
 * No members here, unlike the WeChat SDK's BaseReq, which carries a transaction field.
 */
public abstract class BaseReq {
}
