/*
 * Holds every argument of ChannelGridScreenKt.LabelText, including its changed and default masks.
 * It calls LabelText again with the same values when g is called with a composer object.
 */
package browse2;

public final class ProgressBarLambda implements b8.e_2 {
    public final String $channelId;
    public final r0.m_2 $modifier;
    public final long $startTime;
    public final long $endTime;
    public final float $start;
    public final float $end;
    public final float $fraction;
    public final int $changed;
    public final int $default;

    public ProgressBarLambda(String str, r0.m_2 modifierCompanion, long j, long j2, float f, float f2, float f3, int i, int i2) {
        this.$channelId = str;
        this.$modifier = modifierCompanion;
        this.$startTime = j;
        this.$endTime = j2;
        this.$start = f;
        this.$end = f2;
        this.$fraction = f3;
        this.$changed = i;
        this.$default = i2;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        d0.q_2 composer = (d0.q_2) obj;
        ((Number) obj2).intValue();
        String str = this.$channelId;
        r0.m_2 modifierCompanion = this.$modifier;
        long j = this.$startTime;
        long j2 = this.$endTime;
        float f = this.$start;
        float f2 = this.$end;
        float f3 = this.$fraction;
        int i2 = this.$changed;
        // $changed is ORed with 1 before d0.r_2.K, while $default passes through unchanged, so the
        // repeat call uses the same default mask as the first one.
        ChannelGridScreenKt.LabelText(str, modifierCompanion, j, j2, f, f2, f3, composer, d0.r_2.K(i2 | 1), this.$default);
        return M7.A_2.a;
    }
}
