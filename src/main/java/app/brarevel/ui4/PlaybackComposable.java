/*
 * Holds the arguments of one FloatFormatter.playbackSlot call and replays it when invoked with a
 * Composer and an int, returning Unit.
 */
package app.brarevel.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlaybackComposable implements Function2 {
    public final String label;
    public final long startMs;
    public final Function0 onClick;
    public final boolean selected;
    public final long durationMs;
    public final int changed;
    public final int defaultMask;

    /**
     * startMs and durationMs share the type long, so their order here must match playbackSlot's
     * parameters; a swapped call still compiles.
     */
    public PlaybackComposable(String label, long startMs, Function0 onClick, boolean selected, long durationMs, int changed, int defaultMask) {
        this.label = label;
        this.startMs = startMs;
        this.onClick = onClick;
        this.selected = selected;
        this.durationMs = durationMs;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored changed bits are ORed with 1 before updateChangedFlags, setting the low bit:
        // a captured 6 becomes 7. defaultMask is forwarded as stored.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        long j = this.durationMs;
        int i2 = this.defaultMask;
        FloatFormatter.playbackSlot(this.label, this.startMs, this.onClick, this.selected, j, composer, i, i2);
        return Unit.INSTANCE;
    }
}
