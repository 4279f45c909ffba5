/*
 * Startup screen that records screen size and fonts into static Utils fields. It deletes an old
 * database file and copies the bundled database from assets when that file is absent. It then
 * reads the device IMEI. If that read throws, it requests permissions and retries from
 * onRequestPermissionsResult. With an IMEI and a network connection, GetSplashService posts device
 * values, stores the returned ad keys, click counts and ad timing, and opens MainActivity only
 * when the reply's flag is true.
 */
package com.cynetia.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.cynetia.Constants;
import com.cynetia.Preferences;
import com.cynetia.R;
import com.cynetia.database.DatabaseHelper;
import com.cynetia.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {

    /**
     * Each of the two nested postDelayed calls waits this long, so MainActivity starts about 1.5
     * seconds after a reply with a true flag.
     */
    private static int SPLASH_TIME_OUT = 750;
    private String DB_PATH;
    private String OLD_DB;
    private String NEW_DB;
    /**
     * Set to true when reading the device id does not throw; it decides between reading IMEIs and
     * requesting permissions.
     */
    private Boolean isPermission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        Utils.googleAdvertiseId = Utils.getGoogleAdvertiseId();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Utils.screenWidth = metrics.widthPixels;
        Utils.screenHeight = metrics.heightPixels;
        init();

        // The app's databases directory, built as the parent of the files directory plus
        // "/databases/".
        DB_PATH = getFilesDir().getParent() + "/databases/";
        OLD_DB = "RecipeBook_V0";
        NEW_DB = DatabaseHelper.DATABASE_NAME;
        try {
            File oldDbFile = new File(DB_PATH, OLD_DB);

            if (oldDbFile.exists()) {
                oldDbFile.delete();
            }

            // The copy happens only when the file is absent, so an existing database file is not
            // overwritten.
            File newDbFile = new File(DB_PATH, NEW_DB);

            if (!newDbFile.exists()) {
                CopyDatabase(NEW_DB);
            }

        } catch (Exception e) {
            // A failed copy or delete is only logged, and startup goes on to the IMEI read.
            e.printStackTrace();
        }

        imeiNumberGetMethod();
    }

    private void NextScreenIntent() {
        // The Handler is created on the UI thread, so both delayed runnables run there, one after
        // the other.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @SuppressLint("NewApi")
                    @Override
                    public void run() {
                        /* Start the main activity. */
                        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        SplashActivity.this.startActivity(mainIntent);
                        // finish() closes the splash, so Back from MainActivity does not return to
                        // it.
                        SplashActivity.this.finish();
                    }
                }, SPLASH_TIME_OUT);
            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * Streams the asset of the same name into DB_PATH in chunks of up to 1048 bytes. An
     * IOException from open, read or write propagates to the catch in onCreate.
     */
    private void CopyDatabase(String DB_NAME) throws IOException {
        // Copy your database
        File dbFolder = new File(DB_PATH);

        /** Check if the directory is already there or not */
        if (!dbFolder.exists()) {
            /** If not create a new directory */
            dbFolder.mkdir();
        }

        String CopyFileName = DB_PATH + DB_NAME;

        InputStream fin = this.getAssets().open(DB_NAME);

        OutputStream fout = new FileOutputStream(CopyFileName);

        /** Create a byte array for reading and writing the data so we will read chunks and write this */
        byte[] Buffer = new byte[1048];
        int length;

        /** read data from db file */
        while ((length = fin.read(Buffer)) > 0)

        {
            /* write to the destination */
            fout.write(Buffer, 0, length);
        }
        /* close/ flush the stream */
        fout.flush();
        fout.close();
        fin.close();

    }

    private void init() {
        // Typefaces are loaded once here and kept in static Utils fields for later screens.
        Utils.fontCalibri = Typeface.createFromAsset(this.getAssets(), "font/cambria.ttf");
        Utils.fontHari = Typeface.createFromAsset(this.getAssets(), "font/HARI.TTF");
        Utils.getFontSize(SplashActivity.this);
        Utils.getColor(SplashActivity.this);
    }

    @TargetApi(23)
    private void imeiNumberGetMethod() {
        try {
            final TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE, getDeviceId throws SecurityException; the catch turns that
            // into the permission request path below.
            Utils.IMEI1 = telephonyManager.getDeviceId();
            isPermission = true;
        } catch (Exception e) {
            e.printStackTrace();
            isPermission = false;
        }

        if (isPermission) {

            try { //Mobile imei
                TelephonyManager sm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    // getPhoneCount and getDeviceId(int) need API 23. On older systems,
                    // NoSuchMethodError is caught below, and IMEI1 keeps the value read above.
                    if (sm.getPhoneCount() == 2) {
                        // With two slots, both ids are read; otherwise only slot 0 is read, and
                        // IMEI2 keeps whatever it already held.
                        Utils.IMEI1 = sm.getDeviceId(0);
                        Utils.IMEI2 = sm.getDeviceId(1);

                    } else {
                        Utils.IMEI1 = sm.getDeviceId(0);
                    }

                    Log.e("Mobile imei", "Single 1 " + Utils.IMEI1);
                    Log.e("Mobile imei", "Single 2 " + Utils.IMEI2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            }

            if (Utils.IMEI1 != "" || Utils.IMEI2 != "") {
                // The request starts only when a network is available; otherwise NextScreenIntent
                // is never reached and the splash stays on screen.
                if (Utils.isNetworkAvailable(this, true)) {
                    new GetSplashService().execute();
                }
            }

        } else {
            // With no permission yet, a request is made; on a grant, onRequestPermissionsResult
            // calls this method again.
            marshmallowPermission();
        }
    }

    public void marshmallowPermission() {
        // Request code 100 ties this request to the matching case in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(SplashActivity.this,
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE},
                100);
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 100:
                // grantResults[1] is READ_PHONE_STATE in the request order, the permission that the
                // IMEI read needs. On a grant the IMEI read is retried.
                if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    isPermission = true;
                    imeiNumberGetMethod();
                } else {
                    isPermission = false;
                    // On denial the same request is made again while the system still shows its
                    // dialog. After "never ask again" the splash stays.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                        marshmallowPermission();
                    }
                }
                return;
        }
    }

    /**
     * Runs the startup POST off the main thread. It then handles the reply on the main thread,
     * where the values are stored and navigation may start.
     */
    private class GetSplashService extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            // The returned string is parsed as a JSON object in onPostExecute.
            return Utils.ResponsePostMethod(Constants.GetApplication, Utils.GetCommonValue());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                try {
                    // A null or malformed result throws here; the catches only log it, so the
                    // splash stays.
                    JSONObject Response = new JSONObject(result);
                    // Only key1's presence is checked. If key2, key3 or key4 is missing,
                    // getJSONArray throws, and every later field, including flag, is skipped.
                    if (Response.has(Constants.key1)) {
                        Preferences.setKey1(Response.getJSONArray(Constants.key1).toString());
                        Preferences.setKey2(Response.getJSONArray(Constants.key2).toString());
                        Preferences.setKey3(Response.getJSONArray(Constants.key3).toString());
                        Preferences.setKey4(Response.getJSONArray(Constants.key4).toString());
                    }
                    if (Response.has(Constants.current_click)) {
                        Utils.current_click = Response.getInt(Constants.current_click);
                    }
                    if (Response.has(Constants.max_click)) {
                        Utils.max_click = Response.getInt(Constants.max_click);
                    }
                    if (Response.has(Constants.min_ad_second)) {
                        // The server gives seconds, which setMinSecond stores as milliseconds; for
                        // example, 45 becomes 45000.
                        Preferences.setMinSecond(Response.getInt(Constants.min_ad_second));
                    }
                    if (Response.has(Constants.max_ad_second)) {
                        Preferences.setMaxSecond(Response.getInt(Constants.max_ad_second));
                    }

                    // getBoolean throws when flag is absent; only a true flag starts the delayed
                    // move to MainActivity.
                    if (Response.getBoolean(Constants.flag)) {
                        NextScreenIntent();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
