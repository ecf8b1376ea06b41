/*
 * Streams a URL into the private app file LeMi.apk with blocking HttpURLConnection I/O on the
 * caller's thread, so it must run off the Android main thread. The listener hears the running byte
 * total after each chunk, then completion once both streams are closed. On an IOException the
 * error is only logged, the listener hears nothing more, and a partly written file may remain.
 */
package util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.orhanobut.logger.Logger;

/**
 * Downloads the update package into the app's files as LeMi.apk, reporting progress as it goes.
 * Runs on the calling thread.
 */
public class ApkDownloader {

    public interface DownloadListener {
        void onDownloadProgress(int current, int total);

        void onDownloadComplete();
    }

    public Context context;

    public ApkDownloader(Context context) {
        this.context = context;
    }

    public void download(String url, DownloadListener listener) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // This is -1 when the server sends no length, and that -1 is passed on unchanged as
            // total.
            int total = connection.getContentLength();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = context.openFileOutput("LeMi.apk", Context.MODE_PRIVATE)) {
                byte[] buffer = new byte[8192];
                int current = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    listener.onDownloadProgress(current, total);
                }
            }
            listener.onDownloadComplete();
        } catch (IOException e) {
            Logger.i("download failed--" + e);
        }
    }
}
