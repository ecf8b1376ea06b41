/*
 * Gathers the values sent to the server. getChannel reads manifest meta-data; getDeviceInfo builds
 * a new map of the stored OAID, three Build fields and that channel; and getToken reads the stored
 * login token, both stored values coming from the default SPUtils instance.
 */
package common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * What the app tells the server about itself: its channel, the device, and the login token.
 */
public class DeviceInfo {

    /**
     * The CHANNEL meta-data of the manifest, or "" when it is missing.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all, and getString also
            // gives null when CHANNEL is absent or was parsed as a number, such as 7; both cases
            // end as "".
            String channel = info.metaData == null ? null : info.metaData.getString("CHANNEL");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The device, with the OAID that SplashActivity stored, which the server knows the user by.
     */
    public static Map<String, Object> getDeviceInfo(Context context) {
        Map<String, Object> info = new HashMap<>();
        info.put("oaid", SPUtils.getInstance().getString("oaid"));
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("channel", getChannel(context));
        return info;
    }

    /**
     * The token of the last login, "" before the first.
     */
    public static String getToken() {
        return SPUtils.getInstance().getString("Token");
    }
}
