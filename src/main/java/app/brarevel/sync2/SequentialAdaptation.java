/*
 * Immutable pair of a healthy-streak count and a rememberSequential flag, compared and hashed by
 * both fields.
 */
package app.brarevel.sync2;

public final class SequentialAdaptation {
    public final int healthyStreak;
    public final boolean rememberSequential;

    /**
     * Arguments come count first and flag second, the reverse of the order toString prints them
     * in.
     */
    public SequentialAdaptation(int i, boolean z) {
        this.rememberSequential = z;
        this.healthyStreak = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SequentialAdaptation)) {
            return false;
        }
        SequentialAdaptation sequentialAdaptation = (SequentialAdaptation) obj;
        return this.rememberSequential == sequentialAdaptation.rememberSequential && this.healthyStreak == sequentialAdaptation.healthyStreak;
    }

    public final boolean getRememberSequential() {
        return this.rememberSequential;
    }

    public final int hashCode() {
        // Example: (3, true) gives 3 + Boolean.hashCode(true) * 31 = 3 + 1231 * 31 = 38164; with
        // false it gives 3 + 1237 * 31 = 38350.
        return Integer.hashCode(this.healthyStreak) + (Boolean.hashCode(this.rememberSequential) * 31);
    }

    public final String toString() {
        // Printed under the name SequentialProviderAdaptation rather than the class name, so
        // searches in logs need that text.
        StringBuilder sb = new StringBuilder("SequentialProviderAdaptation(rememberSequential=");
        sb.append(this.rememberSequential);
        sb.append(", healthyStreak=");
        sb.append(this.healthyStreak);
        sb.append(")");
        return sb.toString();
    }

    public final int getHealthyStreak() {
        return this.healthyStreak;
    }
}
