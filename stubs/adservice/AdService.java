/*
 * Stand-in for the ad service (banners, full-screen ads and the advertising id). The real service
 * is not rebuilt here: no network, each ad only shows the unit id it was asked for, and the
 * advertising id is a random one kept for the life of the process.
 */
package adservice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.UUID;

public class AdService {

    private static String advertisingId;

    public static synchronized String getAdvertisingId() {
        if (advertisingId == null) {
            advertisingId = UUID.randomUUID().toString();
        }
        return advertisingId;
    }

    /** A banner: a yellow strip naming its unit id. */
    public static View newBanner(Context context, String unitId) {
        TextView banner = new TextView(context);
        banner.setText("Ad: " + unitId);
        banner.setGravity(Gravity.CENTER);
        banner.setPadding(0, 16, 0, 16);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.rgb(255, 236, 130));
        return banner;
    }

    /** A full-screen ad: a dark dialog naming its unit id; a tap closes it. */
    public static void showFullScreen(Activity activity, String unitId) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(activity);
        text.setText("Ad: " + unitId + "\n(tap to close)");
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.rgb(40, 40, 80));
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(text);
        dialog.show();
    }
}
