/*
 * Composable content that hands RuntimeHelpers.renderSlot a value resolved from the Boolean in
 * enabledState through DialogAndChipComponents.LocalEnabled, together with a ChannelTileContent
 * built from the remaining fields. isVisible becomes the tile's $isEnabled, and width and height
 * become its $radiusPx and $widthPx in that order. When shouldExecute returns false, the body is
 * skipped with skipToGroupEnd.
 */
package app.channel.ui;

import composable.ComposableBlock;
import composable.ComposableLambdas;
import core.UnitResult;
import functions.Action1;
import functions.Action2;
import functions.Action3;
import runtime.RuntimeHelpers;
import runtime.StateHolder;
import runtime.UiComposer;

public final class StateDrivenContent implements Action2 {
    public final StateHolder enabledState;
    public final boolean isVisible;
    public final float width;
    public final float height;
    public final Float weight;
    public final Action1 onClick;
    public final Action3 shape;
    public final String title;
    public final String subtitle;
    public final ComposableBlock colors;

    public StateDrivenContent(StateHolder mutableState, boolean z, float f, float f2, Float f3, Action1 function1, Action3 function3, String str, String str2, ComposableBlock composable) {
        this.enabledState = mutableState;
        this.isVisible = z;
        this.width = f;
        this.height = f2;
        this.weight = f3;
        this.onClick = function1;
        this.shape = function3;
        this.title = str;
        this.subtitle = str2;
        this.colors = composable;
    }

    @Override // functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        int intValue = (Integer) obj2;
        // Same skip test as in ChannelTileContent: intValue 2 passes (0, false), and intValue 3
        // passes (1, true).
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            // enabledState is read each time the body runs rather than being captured at
            // construction, so the resolved value follows the current state.
            RuntimeHelpers.renderSlot(DialogAndChipComponents.LocalEnabled.resolve((Boolean) this.enabledState.getValue()), ComposableLambdas.composableLambda(-1872705514, new ChannelTileContent(this.isVisible, this.width, this.height, this.weight, this.onClick, this.shape, this.title, this.subtitle, this.colors), composer), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }
}
