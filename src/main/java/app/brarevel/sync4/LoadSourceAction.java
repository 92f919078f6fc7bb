/*
 * Acts as a restart callback that draws the source status row again with the enabled flag,
 * timestamp and modifier captured at construction, taking the composer as its first argument.
 */
package app.brarevel.sync4;

import d0.Composer;
import d0.ComposerKt;
import kotlin.jvm.functions.Function2;
import M7.Unit;
import r0.Modifier2;

public final class LoadSourceAction implements Function2 {
    public final boolean $enabled;
    public final long $lastRefreshTimestamp;
    public final Modifier2 $modifier;

    /**
     * Only the three display values are stored; the changed argument is not recorded in any field.
     */
    public LoadSourceAction(boolean enabled, long lastRefreshTimestamp, Modifier2 modifier, int changed) {
        this.$enabled = enabled;
        this.$lastRefreshTimestamp = lastRefreshTimestamp;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Forwards the captured values unchanged and passes updateChangedFlags(1) as the changed
        // flags rather than anything derived from p2.
        ContentQueries.SourceStatusRow(this.$enabled, this.$lastRefreshTimestamp, this.$modifier, composer, ComposerKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
