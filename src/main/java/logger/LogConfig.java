package logger;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * How log lines look: thread info, and how many stack methods are shown from which offset.
 */
public class LogConfig {
    final FormatStrategy formatStrategy;

    LogConfig(FormatStrategy formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();

        public Builder showThreadInfo(boolean show) {
            builder.showThreadInfo(show);
            return this;
        }

        public Builder methodCount(int count) {
            builder.methodCount(count);
            return this;
        }

        public Builder methodOffset(int offset) {
            builder.methodOffset(offset);
            return this;
        }

        public LogConfig build() {
            return new LogConfig(builder.build());
        }
    }
}
