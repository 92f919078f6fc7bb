package app.brarevel.sync2;

/**
 * Pairs a throttle object with the last reported progress value.
 */
public final class ProgressTracker {
    public final v8.c_2 throttle = new v8.c_2();
    public long lastProgress;
}
