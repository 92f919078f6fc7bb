/*
 * Stores the arguments of one DestinationRowContainer call so the Compose runtime can replay it:
 * invoke takes the Composer, ignores its int argument, and repeats the call with the stored
 * selected, enabled and onClick values.
 */
package app.brarevel.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BooleanContent implements Function2 {
    public final boolean $selected;
    public final boolean $enabled;
    public final Function0 $onClick;
    public final int $$changed;

    public BooleanContent(boolean selected, boolean enabled, Function0 onClick, int changed) {
        this.$selected = selected;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing 1 sets bit 0 of the saved flags, which Compose reads as a forced recomposition;
        // changed 6 becomes 7.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        DestinationComposables.DestinationRowContainer(this.$selected, this.$enabled, this.$onClick, composer, $dirty);
        return Unit.INSTANCE;
    }
}
