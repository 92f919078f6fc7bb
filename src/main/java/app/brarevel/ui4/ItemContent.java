/*
 * Replays one SelectableOptionRow call for the Compose runtime: invoke casts its first argument to
 * a Composer, ignores the second, and passes the captured values back in constructor order, with
 * the rebuilt flags placed between the Composer and stableProp.
 */
package app.brarevel.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemContent implements Function2 {
    public final int $text;
    public final String $id;
    public final int $hint;
    public final String $tmp2_rcvr;
    public final Function0 $value;
    public final int $$changed;
    public final int $stableProp;

    public ItemContent(int text, String id, int hint, String tmp2Rcvr, Function0 value, int changed, int stableProp) {
        this.$text = text;
        this.$id = id;
        this.$hint = hint;
        this.$tmp2_rcvr = tmp2Rcvr;
        this.$value = value;
        this.$$changed = changed;
        this.$stableProp = stableProp;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is forced on before updateChangedFlags, so the replayed call is marked forced even
        // when changed was 0.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        RecordingScreenKt.SelectableOptionRow(this.$text, this.$id, this.$hint, this.$tmp2_rcvr, this.$value, composer, $dirty, this.$stableProp);
        return Unit.INSTANCE;
    }
}
