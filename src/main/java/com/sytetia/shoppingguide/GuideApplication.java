package com.sytetia.shoppingguide;

import android.app.Application;
import android.content.Context;

import com.xckj.video.VideoProxy;

/**
 * The application. Keeps itself for code that has no context of its own and holds the one video
 * proxy that the list rows share.
 */
public class GuideApplication extends Application {

    /**
     * Set in onCreate; null until the application has been created.
     */
    public static GuideApplication instance;

    private static VideoProxy proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static synchronized VideoProxy getProxy(Context context) {
        if (proxy == null) {
            proxy = new VideoProxy();
        }
        return proxy;
    }
}
