/*
 * Holds the logged-in user as a lazily created singleton. The user record is stored as a JSON
 * string in private shared preferences, parsed into a User on first access, and kept in memory
 * until clean() drops it. Getters read through getUser() and fall back to empty strings when
 * nobody is stored. The class also builds request signatures as MD5 hex digests of '&'-joined
 * fields and shows the logout confirmation dialog.
 */
package com.talroza.wireless.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.ConfigManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 用户管理类
 */
public class UserAccount {

    // 登录
    public static final int LOGIN_RESULT_SUCCES = 1;// 登陆成功
    public static final int LOGIN_RESULT_FAIL_PASSWORD_WRONG = 2;// 密码错误
    public static final int LOGIN_RESULT_FAIL_NEED_CHECKCODE = 3;// 需要输入验证码
    public static final int LOGIN_RESULT_FAIL_OTHER = 4;// 其他登录错误
    public static final int LOGIN_RESULT_FAIL_APP_TOKEN = 5;// app token
    // 错误
    public static final int LOGIN_RESULT_SYSTEM_ERROR = 6;// 系统错误
    public static final int LOGIN_RESULT_INVALID_TOKEN = 7;// 错误token
    public static final int LOGIN_RESULT_USER_NOT_FOUND = 8;// 用户不存在
    public static final int LOGIN_RESULT_NO_RESPONSE = 9;// 接口返回为空
    public static final int LOGIN_RESULT_EXCEPTION = 10; // 异常

    public static final int LOGIN_RESULT_UNKOWN = 11;// 未知状态
    private static final String SEPARATOR = "&";

    public static final String TAG = "login";

    private static final char[] LOWER_HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
                                                    '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    private static final char[] UPPER_HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
                                                    '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    public final static String LOGIN = "com.taobao.wireless.life.user.login";
    public final static String LOGOUT = "com.taobao.wireless.life.user.logout";
    private static UserAccount instance;
    public static String mErrorDesc;
    private static final String PREF_NAME = "accounts_pref";
    private static final String USER_KEY = "KEY_USER";
    /**
     * In-memory copy of the stored user. Null means getUser reads it from preferences again on its
     * next call.
     */
    User user;
    Context context;

    /**
     * The context comes from ConfigManager, so ConfigManager must hold a context before the first
     * getInstance call.
     */
    private UserAccount() {
        context = ConfigManager.getInstance().getContext();
    }

    /**
     * 获实例
     */
    public static UserAccount getInstance() {
        if (instance == null) {
            instance = new UserAccount();
        }
        return instance;
    }

    /**
     * 缓存登录状态
     */
    public void cacheLoginStatus(String userStr) {
        // Writes the same preference key as saveUser but keeps the in-memory user, so getUser
        // returns the old copy until clean() runs.
        SharedPreferences pre = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString(USER_KEY, userStr);
        editor.commit();
    }

    /**
     * 清除
     */
    public void clean() {
        user = null;
    }

    /**
     * 用户退出登录
     */
    public void doLogout() {
        SharedPreferences pre = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        // Clears every entry in the accounts file, not just the user key, and then drops the
        // cached copy.
        editor.clear();
        editor.commit();
        clean();
    }

    public char[] encodeHex(byte data[]) {
        return encodeHex(data, true);
    }

    public char[] encodeHex(byte data[], boolean toLowerCase) {
        return encodeHex(data, toLowerCase ? LOWER_HEX_DIGITS : UPPER_HEX_DIGITS);
    }

    protected char[] encodeHex(byte data[], char toDigits[]) {
        int l = data.length;
        // The output is twice the input length because each byte yields two digits, high nibble
        // first.
        char out[] = new char[l << 1];
        int i = 0;
        int j = 0;
        while (i < l) {
            // Masking before the shift keeps the index within 0-15 even for negative bytes. For
            // example, 0x3A gives '3' here and 'a' on the next line with lower-case digits.
            out[j++] = toDigits[(0xf0 & data[i]) >>> 4];
            out[j++] = toDigits[0xf & data[i]];
            i++;
        }

        return out;
    }

    /**
     * 获取用户头像
     */
    public String getAvater() {
        if (getUser() != null) {
            return getUser().getIcon();
        } else {
            return "";
        }
    }

    /**
     * 获取用户性别
     */
    public String getGender() {
        if (getUser() != null) {
            return getUser().getGender();
        } else {
            return "";
        }
    }

    /**
     * 获取个性签名
     */
    public String getSign() {
        if (getUser() != null && getUser().getSigns() != null
            && !getUser().getSigns().equals("null")) {// 签名可能被存为字符串 "null"
            return getUser().getSigns();
        } else {
            return "";
        }
    }

    /**
     * build sign
     * 
     * @param appkey
     * @param nonce
     * @param d
     * @param time
     * @param api
     * @param ver
     * @param data
     */
    public final String getSign(String appkey, String nonce, String d, String time, String api,
                                 String ver, String data, String access_token,
                                 String app_access_token) {
        // The plaintext is an optional "app_access_token&" followed by nonce, md5(appkey), d,
        // time, api, ver, md5(data or empty) and access_token, all joined by '&'. Its MD5 hex is
        // the signature. StringBuffer writes a null access_token as the text null.
        try {
            // appkey
            String md5Appkey = md5Hex(appkey);
            StringBuffer sb = new StringBuffer();
            if (app_access_token != null) {
                sb.append(app_access_token).append(SEPARATOR);
            }
            sb.append(nonce).append(SEPARATOR).append(md5Appkey).append(SEPARATOR).append(d)
                .append(SEPARATOR).append(time)
                .append(SEPARATOR).append(api).append(SEPARATOR).append(ver).append(SEPARATOR)
                .append(md5Hex(data == null ? "" : data)).append(SEPARATOR).append(access_token);
            String mingwen = sb.toString();
            return md5Hex(mingwen);

        } catch (Exception e) {
            // Any exception returns null instead of a signature, for example a null appkey making
            // md5Hex throw.
            return null;
        }
    }

    /**
     * 获取用户token
     */
    public String getToken() {
        if (getUser() != null) {
            return getUser().getToken();
        } else {
            return "";
        }
    }

    /**
     * 获取用户简介
     */
    public User getUser() {
        if (user == null) {
            try {
                SharedPreferences pre = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                // If parsing throws, the exception is printed and user stays null, so the read is
                // tried again on the next call.
                String key = pre.getString(USER_KEY, "");
                user = JSON.parseObject(key, User.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return user;
    }

    /**
     * 获取用户id
     */
    public String getUserId() {
        if (getUser() != null) {
            return String.valueOf(getUser().getId());
        } else {
            return "";
        }
    }

    /**
     * 获取用户昵称
     */
    public String getUserNick() {
        if (getUser() != null) {
            return getUser().getAlias();
        } else {
            return "";
        }
    }

    /**
     * 判断用户是否已经登录
     */
    public boolean isLogin() {
        // Logged in means there is a stored user with a token and a positive id, so an id of 0
        // counts as logged out.
        if (getUser() != null && getUser().getToken() != null && getUser().getId() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isMyself(long id) {
        // Requires a stored user, because getUser() is dereferenced here without a null check.
        return id == getUser().getId();
    }

    /**
     * 用户注销
     */
    public void logout(final Activity activity) {
        // Nothing is logged out here. The confirm listener receives this account and the activity.
        new AlertDialog.Builder(activity)
            .setTitle("提示")
            .setMessage("确认退出账号吗?")
            .setPositiveButton("确认", new LogoutConfirmListener(this, activity))
            .setNegativeButton("取消", new DialogDismissClickListener(this))
            .create().show();
    }

    /**
     * md5 摘要, 返回十六进制字符串
     */
    public String md5Hex(String data) {
        try {
            // UTF-8 support is guaranteed by Java, so the empty-string fallback is not reached in
            // practice.
            return md5Hex(data.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * md5 摘要
     */
    public String md5Hex(byte data[]) {
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            byte[] digestInBytes = messagedigest.digest(data);
            // The 16-byte MD5 digest becomes 32 lower-case hex characters.
            return new String(encodeHex(digestInBytes));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存用户信息
     */
    public void saveUser(String userStr) {
        // Overwrites the stored user and drops the cached copy, so the next getUser parses the new
        // string.
        SharedPreferences pre = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString(USER_KEY, userStr);
        editor.commit();
        clean();
    }
    public void saveUserInfo(String userStr) {
        SharedPreferences pre = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString(USER_KEY, userStr);
        editor.commit();
        // The constructor is private and called only from getInstance, so this clears this
        // object's own cache just as saveUser does.
        getInstance().clean();
    }
}
