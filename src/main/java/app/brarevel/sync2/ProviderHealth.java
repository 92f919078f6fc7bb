/*
 * Immutable value made of six provider-health numbers: a stress level, backoffUntilMs and four
 * streak counters. Instances are compared, hashed and printed by all six fields, so two records
 * with the same values are interchangeable, for example as map keys. The no-argument constructor
 * gives the all-zero record.
 */
package app.brarevel.sync2;

import util.StringUtils;

public final class ProviderHealth {
    public ProviderHealth() {
        this(0, 0, 0, 0, 0, 0L);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProviderHealth)) {
            return false;
        }
        ProviderHealth health = (ProviderHealth) obj;
        if (this.stressLevel != health.stressLevel) {
            return false;
        }
        if (this.backoffUntilMs != health.backoffUntilMs) {
            return false;
        }
        if (this.successStreak != health.successStreak) {
            return false;
        }
        if (this.timeoutStreak != health.timeoutStreak) {
            return false;
        }
        if (this.resetStreak != health.resetStreak) {
            return false;
        }
        return this.connectionFailureStreak == health.connectionFailureStreak;
    }

    public final int hashCode() {
        // Folds the six fields through StringUtils helpers with factor 31, starting from
        // stressLevel times 31 and ending by adding connectionFailureStreak's hash. It reads only
        // the fields that equals compares, so equal records hash alike.
        return Integer.hashCode(this.connectionFailureStreak) + StringUtils.hashInt(this.resetStreak, StringUtils.hashInt(this.timeoutStreak, StringUtils.hashInt(this.successStreak, StringUtils.combineLong(Integer.hashCode(this.stressLevel) * 31, 31, this.backoffUntilMs), 31), 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ProviderHealth(stressLevel=");
        sb.append(this.stressLevel);
        sb.append(", backoffUntilMs=");
        sb.append(this.backoffUntilMs);
        sb.append(", successStreak=");
        sb.append(this.successStreak);
        sb.append(", timeoutStreak=");
        sb.append(this.timeoutStreak);
        sb.append(", resetStreak=");
        sb.append(this.resetStreak);
        sb.append(", connectionFailureStreak=");
        return StringUtils.appendToString(sb, this.connectionFailureStreak, ')');
    }

    /**
     * Argument order differs from field order. The ints come as stressLevel, successStreak,
     * timeoutStreak, resetStreak and connectionFailureStreak, and backoffUntilMs comes last. For
     * example, new ProviderHealth(2, 5, 0, 0, 1, 9000L) has stressLevel 2, successStreak 5,
     * connectionFailureStreak 1 and backoffUntilMs 9000.
     */
    public ProviderHealth(int i, int i2, int i3, int i4, int i5, long j) {
        this.stressLevel = i;
        this.backoffUntilMs = j;
        this.successStreak = i2;
        this.timeoutStreak = i3;
        this.resetStreak = i4;
        this.connectionFailureStreak = i5;
    }

    public final int connectionFailureStreak;
    public final long backoffUntilMs;
    public final int resetStreak;
    public final int stressLevel;

    public final int successStreak;
    public final int timeoutStreak;
}
