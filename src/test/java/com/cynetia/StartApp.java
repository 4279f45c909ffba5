/*
 * Plays a whole launch and reports by printing, not by asserting. It grants whatever the splash
 * asks for, then polls until the splash starts its next activity, and then stops the server. Next
 * it builds MainActivity from that exact intent and prints the title and every row name the
 * adapter produces. If nothing is started within the polling window, it says so and returns early.
 */
package com.cynetia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynetia.activity.MainActivity;
import com.cynetia.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.time.Duration;
import java.util.Arrays;

import appserver.AppServer;

/**
 * The app's start, run by hand (see README): starts the server stand-in, points the app at it
 * with the setting cynetia.MainUrl, then plays the host's part for the launcher activity and
 * prints what the recipe list shows. Not a *Test class, so the test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static AppServer server;

    /** Before the app is created, so that it reads the setting that points it at the stand-in. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 takes any free loopback port, so the URL is read back from the server itself.
        server = new AppServer(0, AppServer.SETTINGS);
        System.setProperty("cynetia.MainUrl", server.url());
        System.out.println("Server stand-in at " + server.url());
    }

    @Test
    public void start() throws Exception {

        Application app = RuntimeEnvironment.getApplication();
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // Both the default and the slot-0 device id are set, so a read through either call gets
        // the same id.
        phone.setDeviceId("356938035643809");
        phone.setDeviceId(0, "356938035643809");
        // Withheld at first so the launch goes through the permission request, as a first run
        // would.
        phone.setReadPhoneStatePermission(false);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadowSplash = shadowOf(splash);
        ShadowActivity.PermissionsRequest asked = shadowSplash.getLastRequestedPermission();
        // Null when the splash asked for nothing. The splash is then left to continue on its own.
        if (asked != null) {
            System.out.println("Splash asks for " + Arrays.toString(asked.requestedPermissions) + ": granted");
            // Grants at the application shadow as well as in the result below, so later permission
            // checks agree with the answer.
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            phone.setReadPhoneStatePermission(true);
            int[] granted = new int[asked.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            // The pending request appears as a started activity. Replying to it with all-granted
            // results delivers the permission callback.
            shadowSplash.receiveResult(shadowSplash.getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, granted));
        }

        Intent next = null;
        // At most 200 rounds. Each moves the clock 100 ms and sleeps 50 ms of real time for the
        // server reply: about 20 s of clock and 10 s of real time.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            next = shadowSplash.getNextStartedActivity();
        }
        // Stopped once the splash is done with it, whether or not it moved on.
        server.stop();
        if (next == null) {
            System.out.println("The splash stays: no MainActivity was started");
            return;
        }
        System.out.println("Splash started " + next.getComponent().getClassName());

        // Built from the splash's own intent, so MainActivity receives whatever that intent
        // carries.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Title: " + ((TextView) main.getActionBar().getCustomView()).getText());
        ListView list = main.findViewById(R.id.listView);
        ListAdapter rows = list.getAdapter();
        // Rows come from the adapter rather than the ListView's children, so every row prints even
        // if it is not laid out.
        for (int i = 0; i < rows.getCount(); i++) {
            System.out.println(((TextView) rows.getView(i, null, list).findViewById(R.id.txtName)).getText());
        }
    }
}
