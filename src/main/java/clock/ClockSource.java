package clock;

/**
 * The monotonic clock that timed work (the internet speed test) reads its start and end from.
 */
public final class ClockSource {
    public static final ClockSource INSTANCE = new ClockSource();

    private ClockSource() {
    }

    /** Nanoseconds of the monotonic system clock. */
    public long nanoTime() {
        return System.nanoTime();
    }
}
