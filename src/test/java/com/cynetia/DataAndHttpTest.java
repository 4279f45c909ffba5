package com.cynetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cynetia.database.DatabaseHelper;
import com.cynetia.util.https.RestClient;

import org.json.JSONObject;
import org.json.JSONStringer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.Arrays;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class DataAndHttpTest {

    @Test
    public void databaseCallsReadTheBundledDatabase() throws Exception {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // A fresh test application has no copied database yet, so CheckDatabase must be false
        // before CreateDatabase and true after it.
        assertFalse(db.CheckDatabase());
        db.CreateDatabase();
        assertTrue(db.CheckDatabase());

        assertEquals(Arrays.asList("ફરસાણ", "મીઠાઈ"), db.getCategory());
        String name = db.getRandomRecipes().getName();
        // The pick is random, so any of the three listed names passes.
        assertTrue(name, Arrays.asList("ખમણ", "હાંડવો", "શીરો").contains(name));
        assertEquals("", db.getRecipes().get(2).getImageName());
    }

    @Test
    public void restClientReturnsTheBodyOrNothing() throws Exception {
        AppServer server = new AppServer(0, AppServer.SETTINGS);
        try {
            String url = server.url() + Constants.GetApplication;
            JSONStringer request = new JSONStringer().object()
                    .key(Constants.package_name).value("com.cynetia")
                    .key(Constants.device_id).value("abc").endObject();
            // A POST naming a package and a device id gets flag true, and sendPostReq and
            // postRequestToServer must both return that body.
            assertTrue(new JSONObject(RestClient.getInstance().sendPostReq(url, request)).getBoolean("flag"));
            assertTrue(new JSONObject(RestClient.getInstance().postRequestToServer(url, request)).getBoolean("flag"));
            // A GET reaches the same handler, which answers status 405. The "POST only" message
            // shows getRequestToServer still returns the body of a refusal.
            assertEquals("POST only", new JSONObject(RestClient.getInstance().getRequestToServer(url)).getString("message"));
        } finally {
            server.stop();
        }

        int port;
        // Binding port 0 and closing the socket at once yields a port with nothing listening.
        // Requests to it fail to connect, and both methods must return "" rather than throw.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        String nobody = "http://127.0.0.1:" + port + "/";
        assertEquals("", RestClient.getInstance().sendPostReq(nobody, new JSONStringer().object().endObject()));
        assertEquals("", RestClient.getInstance().getRequestToServer(nobody));
    }
}
