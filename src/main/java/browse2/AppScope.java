package browse2;

import p8.S_2;
import p8.Z_2;

import app.playback.p0_2;

/**
 * Holder for app-wide shared state created once when the class loads.
 */
public abstract class AppScope {
    // Shared state holding the current time, kept up to date by PeriodicRefreshCoroutine.
    public static final S_2 currentTime;

    static {
        // The scope lives as long as the process and is never cancelled.
        r8.d_2 coroutineScope = m8.z.b(p0_2.X(m8.z.d(), m8.K_2.a));
        PeriodicRefreshCoroutine refresh = new PeriodicRefreshCoroutine(2, null);
        K4.z flowStart = new K4.z(refresh);
        // Sharing starts with the current clock so readers have a value before the first refresh;
        // the 30000 ms argument keeps it running that long after the last subscriber.
        currentTime = p8.p_2.w(flowStart, coroutineScope, Z_2.a(2, 30000L), System.currentTimeMillis());
    }
}
