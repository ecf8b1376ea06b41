package logger;

import com.orhanobut.logger.Logger;

/**
 * The app's log. Each line is handed on to com.orhanobut.logger.
 */
public class AppLog {

    public static void addLogAdapter(LogAdapter adapter) {
        Logger.addLogAdapter(adapter);
    }

    public static void log(String msg) {
        Logger.i(msg);
    }

    public static void debug(String msg) {
        Logger.d(msg);
    }
}
