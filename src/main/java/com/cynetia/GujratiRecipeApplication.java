/*
 * Application subclass that keeps a static reference to itself. Classes without their own Context,
 * such as Preferences, use that reference to reach one. It also installs MultiDex before the app's
 * own code runs.
 */
package com.cynetia;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

public class GujratiRecipeApplication extends Application{

    /**
     * Assigned in both the constructor and onCreate, so it is already set once the framework has
     * constructed the Application.
     */
    public static GujratiRecipeApplication application;
    public GujratiRecipeApplication() {
        application = this;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // A host may point the app at another server with the system property cynetia.MainUrl.
        Constants.MainUrl = System.getProperty("cynetia.MainUrl", Constants.MainUrl);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext, before onCreate, so classes in secondary dex
        // files can be loaded from then on.
        MultiDex.install(this);
    }

    public static synchronized GujratiRecipeApplication getInstance() {
        return application;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

    }

    public static GujratiRecipeApplication getApp() {
        if (application == null) {
            application = new GujratiRecipeApplication();
        }
        return application;

    }

    public static Context getAppContext() {
        if (application == null) {
            application = new GujratiRecipeApplication();
        }
        return application;
    }
}
