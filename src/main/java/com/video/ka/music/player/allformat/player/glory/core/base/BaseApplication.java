package com.video.ka.music.player.allformat.player.glory.core.base;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Application base: runs the start hooks in order and holds what the whole app reads, the app
 * context, the screen and window sizes and the shared Glide options.
 */
public abstract class BaseApplication extends Application {
    private static BaseApplication instance;
    private static int screenWidth;
    private static int screenHeight;
    private static int appWidth;
    private static int appHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initDisplayInfo();
        initExtras();
        initHttpClient();
        initRealm();
        initAdSdk();
        // SimpleDraweeView needs Fresco set up before the first one is inflated.
        Fresco.initialize(this);
        initServices();
        initComponents();
    }

    protected abstract void initExtras();

    protected abstract void initHttpClient();

    protected abstract void initRealm();

    protected abstract void initAdSdk();

    protected abstract void initServices();

    protected abstract void initComponents();

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    // Reads the sizes of the whole screen and of the app's window.
    public static void initDisplayInfo() {
        DisplayMetrics app = instance.getResources().getDisplayMetrics();
        appWidth = app.widthPixels;
        appHeight = app.heightPixels;
        DisplayMetrics real = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) instance.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(real);
        screenWidth = real.widthPixels;
        screenHeight = real.heightPixels;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getAppWidth() {
        return appWidth;
    }

    public static int getAppHeight() {
        return appHeight;
    }

    // A new copy each call, so callers can add their own size and transform to it.
    public static RequestOptions getRequestOptions() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    }
}
