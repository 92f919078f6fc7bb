package app.telemetry;

import android.app.PendingIntent;
import android.os.Build;

public abstract class TelemetryFlags {
    public static final int FLAG_IMMUTABLE;

    static {
        // PendingIntent.FLAG_IMMUTABLE exists only from API 23; older versions get 0.
        FLAG_IMMUTABLE = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
    }
}
