/*
 * Holds the server base URL, the action paths used with it, and the JSON field names for request
 * parameters and reply fields. The fields are public, static and not final. This lets
 * GujratiRecipeApplication.onCreate replace MainUrl at startup.
 */
package com.cynetia;

public class Constants {

    //ForServices

    public static String MainUrl = "https://api.example/";
    /**
     * Action path that SplashActivity's startup request passes to Utils.ResponsePostMethod.
     */
    public static String GetApplication = "Application/GetApplication";

//   ForResponseGetParameter

    public static String flag = "flag";
    public static String code = "code";
    public static String message = "message";

    //   timer ad gap
    public static String key1 = "key1";
    public static String key2 = "key2";
    public static String key3 = "key3";
    public static String key4 = "key4";
    /**
     * The ad gap values are read as whole seconds and stored by Preferences in milliseconds.
     */
    public static String min_ad_second = "min_ad_second";
    public static String max_ad_second = "max_ad_second";

    //   Device Parameter
    public static String mob_imei = "mob_imei";
    public static String mob_imei2 = "mob_imei2";
    public static String key = "key";
    public static String second = "second";
    public static String package_name = "package_name";
    public static String app_name = "app_name";
    public static String advertising_id = "advertising_id";

    public static String hardware = "hardware";
    public static String serial = "serial";
    public static String device_id = "device_id";
    public static String mac_address = "mac_address";
    public static String device_name = "device_name";

    //   Ad Impression Parameter
    public static String current_click = "current_click";
    public static String max_click = "max_click";

    //ActionName
    public static String impression_view = "Impression/impression_view";
    public static String advertise_view = "Credit/advertise_view";
    public static String advertise_fack_view = "Credit/advertise_fack_view";
    public static String AdsDownloadApplication = "Application/AdsDownloadApplication";

    //   AdsDownload Parameter
    public static String ads_package_name = "ads_package_name";
    public static String ads_app_name = "ads_app_name";

}
