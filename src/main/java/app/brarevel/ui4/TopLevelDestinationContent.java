/*
 * Replays one DestinationRow call for the Compose runtime. It keeps a destination, its selected,
 * enabled and badge switches, a one-argument click callback and two no-argument move callbacks,
 * and invoke passes them with the Composer it receives.
 */
package app.brarevel.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.brarevel.domain.model.AppTopLevelDestination;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TopLevelDestinationContent implements Function2 {
    public final AppTopLevelDestination $destination;
    public final boolean $selected;
    public final boolean $enabled;
    public final boolean $showBadge;
    /**
     * Unlike the two move callbacks, this one takes one argument; it is passed to DestinationRow
     * fifth, after the three switches.
     */
    public final Function1 $onClick;
    public final Function0 $onMoveUp;
    public final Function0 $onMoveDown;

    public TopLevelDestinationContent(AppTopLevelDestination destination, boolean selected, boolean enabled,
            boolean showBadge, Function1 onClick, Function0 onMoveUp, Function0 onMoveDown, int flags) {
        this.$destination = destination;
        this.$selected = selected;
        this.$enabled = enabled;
        this.$showBadge = showBadge;
        this.$onClick = onClick;
        this.$onMoveUp = onMoveUp;
        this.$onMoveDown = onMoveDown;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags are built from the constant 1 alone, so each replay is marked forced and
        // carries no changed-state for the seven values.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(1);
        Function0 onMoveUp = this.$onMoveUp;
        Function0 onMoveDown = this.$onMoveDown;
        DestinationComposables.DestinationRow(this.$destination, this.$selected, this.$enabled, this.$showBadge, this.$onClick, onMoveUp, onMoveDown, composer, $dirty);
        return Unit.INSTANCE;
    }
}
