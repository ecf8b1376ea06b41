// Stand-in for Umeng's analytics SDK (com.umeng.commonsdk), which is not served here: see README.
package com.umeng.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * getOaid gives this device's advertising id: one made on first use and kept in the app's preferences.
 */
public class UMConfigure {

    public interface OnGetOaidListener {
        void onGetOaid(String oaid);
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        SharedPreferences preferences = context.getSharedPreferences("umeng_oaid", Context.MODE_PRIVATE);
        String oaid = preferences.getString("oaid", null);
        // Clearing app data yields a new id, unlike a real OAID, which the device keeps.
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            preferences.edit().putString("oaid", oaid).apply();
        }
        listener.onGetOaid(oaid);
    }
}
