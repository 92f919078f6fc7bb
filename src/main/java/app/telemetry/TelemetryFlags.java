package app.telemetry;

import android.os.Build;

public abstract class TelemetryFlags {
    public static final int FLAG_IMMUTABLE;

    static {
        // PendingIntent.FLAG_IMMUTABLE exists only from API 31; older versions get 0.
        FLAG_IMMUTABLE = Build.VERSION.SDK_INT >= 31 ? 0x2000000 : 0;
    }
}
