/*
 * Immutable value holding three numbers, with equality, hashing and text all built from the three
 * fields.
 */
package app.brarevel.playback;

/** Retry progress of the player: current attempt, attempt limit and backoff delay. */
public final class PlayerRetryStatus {
    public final int attempt;
    public final int maxAttempts;
    public final long delayMs;

    public PlayerRetryStatus(int attempt, int maxAttempts, long delayMs) {
        this.attempt = attempt;
        this.maxAttempts = maxAttempts;
        this.delayMs = delayMs;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlayerRetryStatus)) {
            return false;
        }
        PlayerRetryStatus other = (PlayerRetryStatus) o;
        // Fields are compared in declaration order, and the first difference ends the check.
        if (attempt != other.attempt) {
            return false;
        }
        if (maxAttempts != other.maxAttempts) {
            return false;
        }
        return delayMs == other.delayMs;
    }

    @Override
    public final int hashCode() {
        // Example: attempt 1, maxAttempts 3 and delayMs 500 give (1*31 + 3)*31 + 500 = 1554.
        // Instances with equal fields always hash alike, which matches equals.
        int result = Integer.hashCode(attempt) * 31;
        int combined = (result + Integer.hashCode(maxAttempts)) * 31;
        return Long.hashCode(delayMs) + combined;
    }

    @Override
    public final String toString() {
        // Produces text such as PlayerRetryStatus(attempt=1, maxAttempts=3, delayMs=500).
        StringBuilder builder = new StringBuilder("PlayerRetryStatus(attempt=").append(attempt).append(", maxAttempts=")
                .append(maxAttempts).append(", delayMs=");
        return builder.append(delayMs).append(")").toString();
    }
}
