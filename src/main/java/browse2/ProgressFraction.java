/*
 * Supplies position divided by duration, clamped to 0..1; for example, 30000 of 120000 gives 0.25.
 */
package browse2;

public final class ProgressFraction implements kotlin.jvm.functions.Function0 {
    public final long position;
    public final long duration;

    public ProgressFraction(long j, long j2) {
        this.position = j;
        this.duration = j2;
    }

    @Override
    public final Object invoke() {
        return kotlin.ranges.RangesKt.coerceIn(((float) this.position) / this.duration, 0.0F, 1.0F);
    }
}
