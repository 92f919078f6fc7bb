package browse2;

import app.brarevel.multiview.MultiViewSlot;
import app.brarevel.playback.PlayerEvents;
import app.brarevel.playback.TaggedLabel;

/**
 * Case 17 of the R8-merged {@link DispatchLambda}, moved here unchanged: a multiview slot takes its
 * player and the label of the player's failure (multiview/TimestampCheckAction hands it on).
 */
public final class SlotFailureLabel implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SlotFailureLabel(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
                case 17:
                    {
                        MultiViewSlot current = (MultiViewSlot) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(current, "current");
                        String label = ((TaggedLabel) target).label;
                        // The mask 783 selects which copy parameters keep their defaults; the
                        // passed events, true and label replace the rest.
                        return MultiViewSlot.copyWithMask(current, (PlayerEvents) argument, true, label, false, 783);
                    }
                default:
                    return input;
        }
    }
}
