package logger;

import com.orhanobut.logger.AndroidLogAdapter;

/**
 * Writes log lines to logcat in the format a LogConfig sets.
 */
public class LogAdapter extends AndroidLogAdapter {

    public LogAdapter(LogConfig config) {
        super(config.formatStrategy);
    }
}
