/*
 * Holds the arguments for one of two Compose content calls and replays them when invoked with a
 * composer: variant 0 draws an error message, variant 1 a placeholder card. Each constructor fixes
 * variant to match what it stores in messageModifier, a String for 0 and a Function0 for 1. This
 * keeps the casts in invoke consistent for instances built through either constructor.
 */
package app.brarevel.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.brarevel.ui2.LiveTvScreens;

public final class ProviderActionFunction implements Function2 {
    /**
     * Variant 0 forwards $$changed1 with its low bit set, together with $$changed unchanged.
     * Variant 1 instead passes both as the first two arguments of PlaceholderCard.
     */
    public final int $$changed;
    public final int $$changed1;
    public final Modifier errorModifier;
    public final int variant;

    // Holds the message text for the error variant and the click action for the placeholder variant
    public final Object messageModifier;

    public ProviderActionFunction(String str, Modifier modifier, int i, int i2) {
        this.variant = 0;
        this.messageModifier = str;
        this.errorModifier = modifier;
        this.$$changed1 = i;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object content = this.messageModifier;
        Modifier modifier = this.errorModifier;
        int i = this.variant;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The caller's change value has already been unboxed and dropped; both branches work only
        // from the stored fields.
        switch (i) {
            case 0:
                // Example: a stored $$changed1 of 4 is sent on as 4 | 1 = 5, while an odd value
                // such as 7 stays 7.
                PlaybackError.ErrorMessage((String) content, modifier, composer, d0.r_2.K(this.$$changed1 | 1), this.$$changed);
                return Unit.INSTANCE;
            default:
                LiveTvScreens.PlaceholderCard(this.$$changed1, this.$$changed, (Function0) content, modifier, composer, d0.r_2.K(3073));
                return Unit.INSTANCE;
        }
    }

    public ProviderActionFunction(int i, int i2, Function0 function0, Modifier modifier, int i3) {
        this.variant = 1;
        this.$$changed1 = i;
        this.$$changed = i2;
        this.messageModifier = function0;
        this.errorModifier = modifier;
    }
}
