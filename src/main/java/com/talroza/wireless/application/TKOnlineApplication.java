/*
 * Application subclass whose onCreate creates the base directory and then runs, in order, the app
 * manager, theme, general, push and chat SDK setup. It also starts two background threads, one for
 * file preparation and one for user database migration. It owns the dispatch handler that the push
 * handlers send to, stores received system messages, and lazily creates a shared video proxy cache
 * server.
 */
package com.talroza.wireless.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;

import com.talroza.huanxin.DemoHXSDKHelper;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.beans.SystemMsgInfo;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.HttpRequestUtil;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.PreferenceUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.FileNameGenerator;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class TKOnlineApplication extends Application {

    public static CourseInfo shareCourseInfo;
    public static int playingTime;

    /**
     * Set at the start of onCreate; until then context() returns null.
     */
    static Context appContext;
    private PushAgent pushAgent;//友盟推送
    /**
     * Built when the application object is constructed, before onCreate runs.
     */
    Handler handler = new MessageDispatchHandler(this);
    private HttpProxyCacheServer proxyServer;
    public static int WordMemorizeInfo_wordIndex;
    /**
     * One static instance, created at class load and initialised in onCreate.
     */
    public static DemoHXSDKHelper hxSDKHelper = new DemoHXSDKHelper();

    /**
     * Caches in the image cache directory with a 1 GiB limit (1024*1024*1024 bytes) and at most 50
     * files, named by the generator below.
     */
    private HttpProxyCacheServer createProxyServer() {
        return new HttpProxyCacheServer.Builder(this)
                .cacheDirectory(new File(AppConfig.IMAGE_CACHE_DIR))
                .maxCacheSize(1024 * 1024 * 1024)
                .maxCacheFilesCount(50)
                .fileNameGenerator(new MyFileNameGenerator(this))
                .build();
    }

    /**
     * Saves the push text with the current time, raises SystemMsgCount (0 becomes 1 on the first
     * call), sets the global new_message and lastMsg values, then broadcasts. A database error is
     * only printed; the counter, flags and broadcast still follow.
     */
    final void saveSystemMessage(final UMessage notification) {
        DbUtils db = DbUtils.create(this.getApplicationContext(), "SystemMsgInfo.db");
        SystemMsgInfo info = new SystemMsgInfo();
        info.setTime(System.currentTimeMillis());
        info.setText(notification.text);
        try {
            db.createTableIfNotExist(SystemMsgInfo.class);
            db.save(info);
        } catch (DbException e) {
            e.printStackTrace();
        }
        int mesageCount = PreferenceUtils.getPrefInt(this.getApplicationContext(), "SystemMsgCount", 0);
        PreferenceUtils.setPrefInt(this.getApplicationContext(), "SystemMsgCount", ++mesageCount);
        PersistentUtil.setGlobalValue("new_message", true);
        PersistentUtil.setGlobalValue("lastMsg", notification.text);
        Intent intent = new Intent();
        intent.setAction("com.talroza.ielts.postreplyed");
        sendBroadcast(intent);

    }

    /**
     * Streams the asset to the path in 1024-byte chunks; any exception is printed and the copy
     * stops.
     */
    final void copyAssetToFile(String name, String destination) {
        File file = new File(destination);
        if (file.isFile() && file.exists()) {
            // 文件已存在，无需复制
        } else {
            InputStream fi;
            try {
                fi = getResources().getAssets().open(name);
                FileOutputStream fo = new FileOutputStream(destination);
                byte[] buf = new byte[1024];
                int num;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((num = fi.read(buf)) > 0) {
                    fo.write(buf, 0, num);
                }
                fo.flush();
                fo.close();
                fi.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registers with the push service, then installs the message handler, which sets the side
     * effects of each notification, and the click handler, which decides what a tap opens.
     */
    private void initPush() {
        pushAgent = PushAgent.getInstance(this);
        pushAgent.setDebugMode(false);

        pushAgent.register(new PushRegisterCallback(this));
        PushMessageHandler messageHandler = new PushMessageHandler(this);
        /**
         * 该Handler可以用来处理消息时的默认行为，
         * 注意：对自定义消息无效
         */
        pushAgent.setMessageHandler(messageHandler);
        PushClickHandler clickHandler = new PushClickHandler(this);

        /**
         * 该Handler可以用来处理通知的点击事件
         */
        pushAgent.setNotificationClickHandler(clickHandler);
    }


    /**
     * Deletes only top-level regular files whose names start with bm_tmp in the external storage
     * root; subdirectories are not searched, and a null listing (unreadable root) is skipped.
     */
    final void clearTempFiles() {
        // 清除外部存储根目录下以 bm_tmp 开头的临时文件
        File tf = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath());
        File[] items = tf.listFiles();
        if (tf.exists() && items != null) {
            for (File item : items) {
                if (item.exists() && item.isFile()
                        && item.getName().startsWith("bm_tmp")) {
                    item.delete();
                }
            }
        }
    }

    /**
     * The cast holds because appContext is this application's own getApplicationContext result.
     */
    public static synchronized TKOnlineApplication context() {
        return (TKOnlineApplication) appContext;
    }

    /**
     * Deletes regular files in the temp image directory, or creates the directory if missing, then
     * creates the download directory. mkdir makes only the last path segment, so the parent
     * directories must already exist.
     */
    final void prepareImageDirectories() {
        File dir = new File(AppConfig.IMAGE_TEMP_DIR);
        // Listed before the existence check; a missing directory yields null, which the else-if
        // never reaches.
        File[] items = dir.listFiles();
        if (!dir.exists()) {
            dir.mkdir();
        } else if (items != null) {
            for (File item : items) {
                if (item.exists() && item.isFile()) {
                    item.delete();
                }
            }
        }
        dir = new File(AppConfig.IMAGE_DOWNLOAD_DIR);
        if (!dir.exists()) {
            dir.mkdir();
        }
    }
    public static HttpProxyCacheServer getProxy(Context context) {
        TKOnlineApplication app = (TKOnlineApplication) context.getApplicationContext();
        // Built on the first request and reused afterwards; the context must belong to this
        // application for the cast to succeed.
        return app.proxyServer == null ? (app.proxyServer = app.createProxyServer()) : app.proxyServer;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that context() works for the steps below and for the threads they
        // start.
        appContext = this.getApplicationContext();
        File thinBook = new File(AppConfig.DIR);
        if (!thinBook.exists()) {
            thinBook.mkdir();
        }

        (new CacheInitThread(this)).start();

        AppManager.getAppManager().init(this);
        // 主题初始化
        ThemeManager.getInstance().init(this);
        // 应用初始化
        TKInitializer.initialize(this);

        //初始化推送消息
        initPush();
        hxSDKHelper.onInit(this);

        (new UserDbMigrationThread(this)).start();

        HttpRequestUtil.sendCacheHttpRequest();
    }

    public static class MyFileNameGenerator implements FileNameGenerator {

        final TKOnlineApplication application;

        public MyFileNameGenerator(TKOnlineApplication app) {
            application = app;
        }

        @Override
        public String generate(String url) {
            // The name is the decimal hash code of the URL, so a URL hashing to -12345 is stored
            // as -12345, and different URLs with equal hash codes get the same name.
            return "" + url.hashCode();
        }
    }

}
