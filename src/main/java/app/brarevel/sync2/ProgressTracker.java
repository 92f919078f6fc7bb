/*
 * Groups a mutex, created unlocked, with a long lastProgress value.
 */
package app.brarevel.sync2;

public final class ProgressTracker {
    public final kotlinx.coroutines.sync.Mutex throttle = kotlinx.coroutines.sync.MutexKt.Mutex(false);
    public long lastProgress;
}
