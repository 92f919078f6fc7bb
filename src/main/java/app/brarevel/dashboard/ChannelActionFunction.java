/*
 * Adapts a title string and a callback into a two-argument Compose content function. Its invoke
 * draws a section title when variant is 0 and an action row for any other variant, passing the
 * same title and callback to either.
 */
package app.brarevel.dashboard;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChannelActionFunction implements Function2 {
    public final int variant;
    public final String $shelfTitle;
    public final Function0 containerModifier;

    public ChannelActionFunction(String str, Function0 function0, int i, int i2) {
        this.variant = i2;
        this.$shelfTitle = str;
        this.containerModifier = function0;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Function0 function0 = this.containerModifier;
        String str = this.$shelfTitle;
        int i = this.variant;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The second argument has already been unboxed and dropped, so a null there throws
        // NullPointerException, and the branch depends only on variant.
        switch (i) {
            case 0:
                // Both branches compute fresh changed flags from the constant 1 rather than
                // reusing the caller's dropped value.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                HomeScreenKt.SectionTitle(str, function0, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                int changedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                HomeScreenKt.ActionRow(str, function0, composer, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
