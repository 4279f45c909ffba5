/*
 * Static accessors over a private SharedPreferences file named "GujratiRecipeApplication", opened
 * through GujratiRecipeApplication's static context. It stores four key strings, the minimum and
 * maximum ad gap, and a timer value. The second-based setters convert to milliseconds before
 * committing.
 */
package com.cynetia;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    private static final String KEY1 = "key1";
    private static final String KEY2 = "key2";
    private static final String KEY3 = "key3";
    private static final String KEY4 = "key4";
    private static final String MinSecond = "MinSecond";
    private static final String MaxSecond = "MaxSecond";
    private static final String MaxAdClick = "MaxAdClick";
    private static final String CurrentClick = "CurrentClick";
    private static final String BANNERKEY = "BannerKey";
    private static final String FULLSCREENKEY = "FullScreenkey";
    private static final String timer = "timer";

    /**
     * Opens the preferences afresh on each call rather than caching the instance.
     */
    private static SharedPreferences get() {
        return GujratiRecipeApplication.getAppContext().getSharedPreferences("GujratiRecipeApplication", Context.MODE_PRIVATE);
    }

    public static String getKey1() {
        // Returns an empty string when key1 has never been stored; SplashActivity stores the JSON
        // array text from the server here.
        return get().getString(KEY1, "");
    }

    public static void setKey1(String key1) {
        get().edit().putString(KEY1, key1).commit();
    }

    public static String getKey2() {
        return get().getString(KEY2, "");
    }

    public static void setKey2(String key2) {
        get().edit().putString(KEY2, key2).commit();
    }

    public static String getKey3() {
        return get().getString(KEY3, "");
    }

    public static void setKey3(String key3) {
        get().edit().putString(KEY3, key3).commit();
    }

    public static String getKey4() {
        return get().getString(KEY4, "");
    }

    public static void setKey4(String key4) {
        get().edit().putString(KEY4, key4).commit();
    }

    //set Min Second
    public static void setMinSecond(long currentSecond) {
        get().edit().putLong(MinSecond, currentSecond * 1000).commit();
    }

    /**
     * The value is in milliseconds: setMinSecond(30) stores 30000. When unset, the result is
     * 30000, which is 30 seconds.
     */
    public static long getMinSecond() {
        return get().getLong(MinSecond, 1000 * 30);
    }

    //set Max Second
    public static void setMaxSecond(long currentSecond) {
        get().edit().putLong(MaxSecond, currentSecond * 1000).commit();
    }

    /**
     * When unset, the result is 480000 milliseconds, which is 8 minutes.
     */
    public static long getMaxSecond() {
        return get().getLong(MaxSecond, 1000 * 480);
    }

    //set timer
    public static void setTimer(long currentTime) {
        get().edit().putLong(timer, currentTime).commit();
    }

    /**
     * The timer is stored exactly as given, with no unit conversion, and reads 0 when unset.
     */
    public static long getTimer() {
        return get().getLong(timer, 0);
    }
}
