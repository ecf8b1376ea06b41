// Stand-in for the drama content SDK (com.bytedance.sdk.dp), which can't be had here: see README.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * init reads the settings asset; start then loads the drama catalogue (dramas.json, from stubs/data)
 * and reports on the main looper. Before a successful init, start fails.
 */
public class DPSdk {

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String errorMsg);
    }

    static Context context;
    private static JSONObject settings;
    private static boolean started;
    private static final DramaFactory factory = new DramaFactory();

    /**
     * The config argument is ignored in this stub, whereas the SDK applies its options, such as
     * debug logging.
     */
    public static void init(Context context, String settingsAsset, DPSdkConfig config) {
        DPSdk.context = context;
        started = false;
        try (InputStream in = context.getAssets().open(settingsAsset)) {
            settings = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            settings = null;
        }
    }

    public static void start(StartListener listener) {
        boolean success = false;
        String error = "SDK not initialised";
        if (settings != null) {
            try {
                factory.load();
                success = true;
                error = "";
            } catch (IOException | RuntimeException e) {
                error = "catalogue unreadable: " + e.getMessage();
            }
        }
        started = success;
        boolean result = success;
        String message = error;
        new Handler(Looper.getMainLooper()).post(() -> listener.onStartComplete(result, message));
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDPWidgetFactory factory() {
        return factory;
    }
}
