/*
 * A composable body that shows one of two dialogs, each given the same list, dismiss action and
 * item callback. Variant 0 opens ComposeDialogs.ProgramListDialog, and any other variant opens
 * DestinationComposables.ReorderDestinationsDialog. The incoming flags argument is not read; each
 * branch derives its changed flags from a fixed value.
 */
package app.channel.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import functions.VoidAction;
import java.util.List;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.brarevel.ui4.DestinationComposables;

public final class ListSectionContent implements Function2 {
    public final int $variant;
    public final List $programs;
    public final VoidAction $onDismiss;
    public final Function1 $onItemClick;

    /**
     * The list reaches the chosen dialog unchanged, so its element type must suit the dialog that
     * this variant selects.
     */
    public ListSectionContent(List programs, VoidAction onDismiss, Function1 onItemClick, int flags, int variant) {
        this.$variant = variant;
        this.$programs = programs;
        this.$onDismiss = onDismiss;
        this.$onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int variant = this.$variant;
        Composer composer = (Composer) composerArg;
        switch (variant) {
            case 0: {
                // The two branches seed updateChangedFlags with different constants, 49 here and 1
                // in the default branch.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(49);
                VoidAction onDismiss = this.$onDismiss;
                Function1 onItemClick = this.$onItemClick;
                ComposeDialogs.ProgramListDialog(this.$programs, onDismiss, onItemClick, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                VoidAction onDismiss = this.$onDismiss;
                Function1 onItemClick = this.$onItemClick;
                DestinationComposables.ReorderDestinationsDialog(this.$programs, onDismiss, onItemClick, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
