/*
 * Immutable value holding a stop timer and an idle timer, each as a configured minute count plus
 * remaining milliseconds, with value equality over all four fields.
 */
package app.playback;

/**
 * Represents the state of the sleep timer and auto-stop timer for the playback view.
 */
public final class SleepTimerUiState {
    public final int stopTimerMinutes;
    public final long stopRemainingMs;
    public final int idleTimerMinutes;
    public final long idleRemainingMs;

    /**
     * All fields are zero, so both timers report inactive.
     */
    public SleepTimerUiState() {
        this(0, 0, 0L, 0L);
    }

    /**
     * The argument order is both minute counts first, then both remaining times, which differs
     * from the field order. A swapped call still compiles because the pairs share types.
     */
    public SleepTimerUiState(int stopTimerMinutes, int idleTimerMinutes, long stopRemainingMs, long idleRemainingMs) {
        this.stopTimerMinutes = stopTimerMinutes;
        this.idleTimerMinutes = idleTimerMinutes;
        this.stopRemainingMs = stopRemainingMs;
        this.idleRemainingMs = idleRemainingMs;
    }

    /**
     * Copies the fields whose bit is set in the mask; the other fields become zero.
     */
    public static SleepTimerUiState copyMasked(SleepTimerUiState state, int mask) {
        // Mask bit 1 keeps stopTimerMinutes, 2 keeps stopRemainingMs, 4 keeps idleTimerMinutes and
        // 8 keeps idleRemainingMs. For example, mask 5 keeps both minute counts and zeroes both
        // remaining times, and mask 0 gives the all-zero state. The state is read only for bits
        // that are set.
        int stopTimerMinutes = (mask & 1) != 0 ? state.stopTimerMinutes : 0;
        long stopRemainingMs = (mask & 2) != 0 ? state.stopRemainingMs : 0L;
        int idleTimerMinutes = (mask & 4) != 0 ? state.idleTimerMinutes : 0;
        long idleRemainingMs = (mask & 8) != 0 ? state.idleRemainingMs : 0L;
        return new SleepTimerUiState(stopTimerMinutes, idleTimerMinutes, stopRemainingMs, idleRemainingMs);
    }

    public int getStopTimerMinutes() {
        return this.stopTimerMinutes;
    }

    public int getIdleTimerMinutes() {
        return this.idleTimerMinutes;
    }

    /**
     * Both the setting and the remaining time must be positive, so a timer set to 10 minutes with
     * 0 ms left counts as inactive.
     */
    public boolean isStopTimerActive() {
        return this.stopTimerMinutes > 0 && this.stopRemainingMs > 0;
    }

    public boolean isIdleTimerActive() {
        return this.idleTimerMinutes > 0 && this.idleRemainingMs > 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SleepTimerUiState)) {
            return false;
        }
        SleepTimerUiState state = (SleepTimerUiState) other;
        return stopTimerMinutes == state.stopTimerMinutes &&
                stopRemainingMs == state.stopRemainingMs &&
                idleTimerMinutes == state.idleTimerMinutes &&
                idleRemainingMs == state.idleRemainingMs;
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order as equals with the usual factor 31, so equal
        // states always hash alike.
        int hash = stopTimerMinutes;
        hash = 31 * hash + Long.hashCode(stopRemainingMs);
        hash = 31 * hash + idleTimerMinutes;
        hash = 31 * hash + Long.hashCode(idleRemainingMs);
        return hash;
    }

    @Override
    public String toString() {
        return "SleepTimerUiState(stopTimerMinutes=" + stopTimerMinutes +
               ", stopRemainingMs=" + stopRemainingMs +
               ", idleTimerMinutes=" + idleTimerMinutes +
               ", idleRemainingMs=" + idleRemainingMs + ")";
    }
}
