package com.cynetia.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cynetia.Commons;
import com.cynetia.Constants;
import com.cynetia.GujratiRecipeApplication;
import com.cynetia.Preferences;
import com.cynetia.R;
import com.cynetia.util.https.RestClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONStringer;

import java.util.HashMap;
import java.util.Map;

import adservice.AdService;

/**
 * Values shared by the screens (device ids, screen size, fonts, ad counters) and the helpers
 * they call for the network, the server and the ads.
 */
public class Utils {

    /**
     * These stay empty until something assigns them. GetCommonValue sends whatever they hold at
     * the moment it is called.
     */
    public static String IMEI1 = "";
    public static String IMEI2 = "";
    public static String googleAdvertiseId = "";
    public static int screenWidth, screenHeight;
    public static Typeface fontCalibri, fontHari;
    public static int fontSize, textColor;
    public static int current_click, max_click;
    public static boolean checkFullscreen = false;
    public static boolean isFullScreenLoad = false;

    public static String getGoogleAdvertiseId() {
        return AdService.getAdvertisingId();
    }

    /**
     * This stores the size in fontSize rather than returning it. It builds a new Commons on every
     * call, so a changed setting counts from the next call on.
     */
    public static void getFontSize(Context context) {
        fontSize = new Commons(context).getTextSize();
    }

    public static void getColor(Context context) {
        textColor = new Commons(context).getTextColor();
    }

    /**
     * True when the active network is connected. Otherwise, when showMessage is true, a Toast
     * says there is no internet connection.
     */
    public static boolean isNetworkAvailable(Context context, boolean showMessage) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, so that is checked before
        // isConnected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        if (showMessage) {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * The device values of Constants' "Device Parameter" group, sent with every request.
     */
    public static HashMap<String, String> GetCommonValue() {
        Context context = GujratiRecipeApplication.getAppContext();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.mob_imei, IMEI1);
        params.put(Constants.mob_imei2, IMEI2);
        params.put(Constants.package_name, context.getPackageName());
        params.put(Constants.app_name, context.getString(R.string.app_name));
        params.put(Constants.advertising_id, googleAdvertiseId);
        params.put(Constants.hardware, Build.HARDWARE);
        params.put(Constants.serial, Build.SERIAL);
        params.put(Constants.device_id, Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put(Constants.mac_address, wifi.getConnectionInfo().getMacAddress());
        params.put(Constants.device_name, Build.MANUFACTURER + " " + Build.MODEL);
        return params;
    }

    /**
     * Posts the values as one JSON object to Constants.MainUrl + action and returns the reply
     * text, "" on any failure.
     */
    public static String ResponsePostMethod(String action, HashMap<String, String> params) {
        JSONStringer json = new JSONStringer();
        try {
            json.object();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Keys must be non-null, because JSONStringer rejects null names. A null value is
                // written as JSON null. Key order follows HashMap iteration, so it is not fixed.
                json.key(entry.getKey()).value(entry.getValue());
            }
            json.endObject();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RestClient.getInstance().sendPostReq(Constants.MainUrl + action, json);
    }

    /**
     * Shows the banner for the ad unit id at position of the saved key1 array; none while no id
     * is saved there.
     */
    public static void BannerAdLoad(int position, LinearLayout layout, Context context) {
        // With key1 saved as ["banner-list","banner-detail"], position 1 gives "banner-detail".
        // Any of these gives "", and then no banner is added: text that does not parse, a position
        // out of range, or nothing saved.
        String unitId = adUnitId(Preferences.getKey1(), position);
        if (!unitId.isEmpty()) {
            // Clearing first makes repeated loads replace the banner instead of stacking them.
            layout.removeAllViews();
            layout.addView(AdService.newBanner(context, unitId));
        }
    }

    /**
     * Shows the full-screen ad for the ad unit id at position of the saved key2 array.
     */
    public static void FullScreenAdLoad(int position, Activity activity) {
        String unitId = adUnitId(Preferences.getKey2(), position);
        // An empty id shows nothing, for the same cases as BannerAdLoad.
        if (!unitId.isEmpty()) {
            AdService.showFullScreen(activity, unitId);
        }
    }

    private static String adUnitId(String keys, int position) {
        try {
            return new JSONArray(keys).getString(position);
        } catch (JSONException e) {
            return "";
        }
    }
}
