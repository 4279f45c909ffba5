/*
 * Stand-in for the app's server behind Constants.MainUrl, which can't be had here. It listens on
 * a loopback port and answers POST Application/GetApplication: flag true when the request names
 * a package and a device id (mob_imei or device_id), with the ad unit ids, ad seconds and click
 * counters of its settings file (stubs/appserver/settings.json); else flag false and a message
 * naming what is missing.
 *
 * By hand: java -cp <classpath> appserver.AppServer <port> [settings file]
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AppServer {

    public static final String SETTINGS = "stubs/appserver/settings.json";

    private final HttpServer server;
    private final String settings;

    /** Starts on the given loopback port; 0 takes a free one. */
    public AppServer(int port, String settingsFile) throws IOException {
        settings = new String(Files.readAllBytes(Paths.get(settingsFile)), StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/Application/GetApplication", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange);
            }
        });
        server.start();
    }

    /** The base URL that Constants.MainUrl takes to reach this server. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void reply(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject answer;
        try {
            if (!exchange.getRequestMethod().equals("POST")) {
                status = 405;
                answer = refusal("POST only");
            } else {
                JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if (!has(request, "package_name")) {
                    answer = refusal("package_name is missing");
                } else if (!has(request, "mob_imei") && !has(request, "device_id")) {
                    answer = refusal("device id (mob_imei or device_id) is missing");
                } else {
                    answer = new JSONObject(settings).put("flag", true);
                }
            }
        } catch (JSONException e) {
            status = 400;
            answer = refusal("request is not a JSON object");
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static boolean has(JSONObject request, String key) {
        return !request.isNull(key) && !request.optString(key).isEmpty();
    }

    private static JSONObject refusal(String message) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("flag", false).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : SETTINGS);
        System.out.println("App server stand-in at " + server.url());
    }
}
