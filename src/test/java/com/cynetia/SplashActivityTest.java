package com.cynetia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.cynetia.activity.MainActivity;
import com.cynetia.activity.SplashActivity;
import com.cynetia.util.Utils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.File;
import java.time.Duration;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static AppServer server;
    private ShadowTelephonyManager phone;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer(0, AppServer.SETTINGS);
        System.setProperty("cynetia.MainUrl", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // The telephony shadow is fetched again for each test.
        phone = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE));
    }

    /** Runs the main looper, without moving the clock, until the server's reply is handled. */
    private static void awaitReply() throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s. An empty key1 means the reply is not saved yet.
        // idle runs only tasks already due, so the splash's delayed start is not triggered early.
        for (int i = 0; i < 200 && Preferences.getKey1().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void savesTheReplyAndOpensTheListAfterTheDelay() throws Exception {
        phone.setDeviceId(0, "356938035643809");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        awaitReply();

        assertEquals("[\"banner-list\",\"banner-detail\"]", Preferences.getKey1());
        assertEquals("[\"fullscreen-about\",\"fullscreen-detail\"]", Preferences.getKey2());
        assertEquals("[\"native-1\"]", Preferences.getKey3());
        assertEquals("[\"reward-1\"]", Preferences.getKey4());
        assertEquals(45000, Preferences.getMinSecond());
        assertEquals(300000, Preferences.getMaxSecond());
        assertEquals(2, Utils.current_click);
        assertEquals(5, Utils.max_click);
        // Handling the reply also leaves the bundled database copied under
        // databases/RecipeBook_V1.
        assertTrue(new File(splash.getFilesDir().getParent(), "databases/RecipeBook_V1").exists());

        ShadowActivity shadowSplash = shadowOf(splash);
        // Nothing starts after 1400 ms, but MainActivity has started after 100 ms more. So the
        // delay, counted from when it was posted, is over 1400 and at most 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowSplash.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowSplash.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself, so it is not left under the list.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void staysWhenTheServerRefusesADeviceWithoutId() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Twenty rounds move the clock 4 s, well past the 1.5 s delay. Even so, nothing starts and
        // key1 stays empty.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("", Preferences.getKey1());
    }

    /** Answers the splash's pending permission request as the system's dialog does. */
    private static void answer(ShadowActivity splash, String[] wanted, int... results) {
        // Robolectric records a permission request as a started activity, and a result for that
        // intent is delivered to the activity as the permission callback.
        Intent request = splash.getNextStartedActivity();
        Intent data = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, wanted)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        splash.receiveResult(request, Activity.RESULT_OK, data);
    }

    @Test
    public void asksForPermissionsUntilGrantedThenRegisters() throws Exception {
        phone.setDeviceId(0, "356938035643809");
        phone.setReadPhoneStatePermission(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadowSplash = shadowOf(splash);
        String[] wanted = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        // Both permissions are asked in this order with request code 100, and answer must pass its
        // results in the same order.
        assertArrayEquals(wanted, shadowSplash.getLastRequestedPermission().requestedPermissions);
        assertEquals(100, shadowSplash.getLastRequestedPermission().requestCode);

        // With a rationale to show for phone state, a denial is not final, so the splash asks
        // again. A new request is pending and nothing has been registered yet.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        answer(shadowSplash, wanted, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED);
        assertNotNull(shadowSplash.peekNextStartedActivity());
        assertEquals("", Preferences.getKey1());

        // Granting at the shadow too lets the device id be read once the splash goes on to
        // register.
        phone.setReadPhoneStatePermission(true);
        answer(shadowSplash, wanted, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        awaitReply();
        assertEquals("[\"banner-list\",\"banner-detail\"]", Preferences.getKey1());
    }

    @Test
    public void stopsAskingWhenPhoneStateIsDeniedForGood() {
        // No rationale is set, so denying phone state is taken as final. The splash asks no more,
        // even with storage granted.
        phone.setReadPhoneStatePermission(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadowSplash = shadowOf(splash);
        String[] wanted = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        answer(shadowSplash, wanted, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertNull(shadowSplash.peekNextStartedActivity());
    }
}
