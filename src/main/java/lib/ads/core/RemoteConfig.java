/*
 * Builds the request address from the config_server_url resource and downloads it on a new thread
 * with HttpURLConnection. It then parses the JSON array into ConfigItems and publishes them in the
 * static items list. Results and errors are both posted to the main looper, so items is written
 * and callbacks run only on the main thread.
 */
package lib.ads.core;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.priviro.plu1.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import lib.ads.core.callback.ConfigCallback;
import lib.ads.core.model.ConfigItem;

/**
 * Fetches this app's settings from the config server named by the config_server_url string.
 */
public class RemoteConfig {
    /**
     * Null until the first successful fetch; a failed fetch leaves the previous list in place.
     */
    public static List<ConfigItem> items;

    /**
     * Asks the server for the items of packageName off the main thread, fills items and reports
     * back on the main thread. The third argument is reserved; its one caller passes null.
     */
    public static void fetch(Context context, String packageName, Object reserved, ConfigCallback callback) {
        // Appends the path segment config and the query package=<packageName> to the configured
        // address.
        String address = Uri.parse(context.getString(R.string.config_server_url)).buildUpon()
                .appendPath("config").appendQueryParameter("package", packageName).toString();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                List<ConfigItem> fetched = parse(download(address));
                main.post(() -> {
                    items = fetched;
                    callback.onSuccess();
                });
            } catch (Exception e) {
                // Any failure, whether from the network, a non-200 status or bad JSON, reaches
                // onError as the exception's text and leaves items unchanged.
                main.post(() -> callback.onError(e.toString()));
            }
        }).start();
    }

    private static String download(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // Ten seconds for connecting and ten for each wait on data, so a stalled server ends in an
        // exception rather than a thread that waits forever.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static List<ConfigItem> parse(String body) throws Exception {
        JSONArray array = new JSONArray(body);
        List<ConfigItem> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            // Every element must be an object with key, type and value fields; a missing one
            // throws and fails the whole fetch. An empty array gives an empty list.
            list.add(new ConfigItem(o.getString("key"), o.getString("type"), o.getString("value")));
        }
        return list;
    }
}
