/*
 * Stand-in for the support library's ActivityCompat. The served support-v4 r7 has no
 * requestPermissions; this class is loaded before r7's, so it also keeps the two methods r7 has
 * (TaskStackBuilder calls startActivities). Each hands on to the platform Activity.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class ActivityCompat {

    public static boolean invalidateOptionsMenu(Activity activity) {
        activity.invalidateOptionsMenu();
        return true;
    }

    public static boolean startActivities(Activity activity, Intent[] intents) {
        activity.startActivities(intents);
        return true;
    }

    /**
     * Unlike the support library, this has no fallback below API 23.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
