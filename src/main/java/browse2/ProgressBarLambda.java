package browse2;

/**
 * Defers a LabelText call with captured arguments for the channel grid.
 */
public final class ProgressBarLambda implements kotlin.jvm.functions.Function2 {
    public final String $channelId;
    public final androidx.compose.ui.Modifier.Companion $modifier;
    public final long $startTime;
    public final long $endTime;
    public final float $start;
    public final float $end;
    public final float $fraction;
    public final int $changed;
    public final int $default;

    public ProgressBarLambda(String str, androidx.compose.ui.Modifier.Companion modifierCompanion, long j, long j2, float f, float f2, float f3, int i, int i2) {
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
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        String str = this.$channelId;
        androidx.compose.ui.Modifier.Companion modifierCompanion = this.$modifier;
        long j = this.$startTime;
        long j2 = this.$endTime;
        float f = this.$start;
        float f2 = this.$end;
        float f3 = this.$fraction;
        int i2 = this.$changed;
        // Setting bit 0 of the saved changed flags forces LabelText to treat its call as changed;
        // the default mask passes through unchanged.
        ChannelGridScreenKt.LabelText(str, modifierCompanion, j, j2, f, f2, f3, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.$default);
        return kotlin.Unit.INSTANCE;
    }
}
