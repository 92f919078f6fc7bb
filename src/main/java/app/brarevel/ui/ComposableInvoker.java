/*
 * Recomposition callback that re-runs one composable with its stored Modifier2 and Composable
 * arguments, picked by kind: 0 renderBackground, 1 renderControls, 2 ContentSlot, 3 renderOverlay,
 * 4 renderPrimary, any other drawFrame. Each call receives the Composer passed in and returns
 * Unit.
 */
package app.brarevel.ui;

import M7.Unit;

import b8.Function2;

import d0.Composer;
import d0.ComposerKt;

import app.ui.compose.Composable;

import r0.Modifier2;

import app.brarevel.ui3.PlayerOverlays;

public final class ComposableInvoker implements Function2 {
    public final Modifier2 state;
    /**
     * Flags from the original call; every branch ORs in the low bit and passes the result through
     * ComposerKt.adjustChanged, so 6 becomes 7 before adjustment.
     */
    public final int changed;
    public final Composable modifier;
    public final int kind;

    public ComposableInvoker(Modifier2 modifier2, Composable composable, int i, int i2) {
        this.kind = i2;
        this.state = modifier2;
        this.modifier = composable;
        this.changed = i;
    }

    @Override // b8.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                PlayerScreens.renderBackground(this.state, this.modifier, (Composer) obj, ComposerKt.adjustChanged(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                PlayerScreens.renderControls(this.state, this.modifier, composer, ComposerKt.adjustChanged(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                ContentSlots.ContentSlot(this.state, this.modifier, (Composer) obj, ComposerKt.adjustChanged(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                PlayerScreens.renderOverlay(this.state, this.modifier, composer2, ComposerKt.adjustChanged(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                PlayerScreens.renderPrimary(this.state, this.modifier, composer3, ComposerKt.adjustChanged(this.changed | 1));
                return Unit.INSTANCE;
            // Kinds above 4 all reach PlayerOverlays.drawFrame.
            default:
                ((Integer) obj2).intValue();
                PlayerOverlays.drawFrame(this.state, this.modifier, (Composer) obj, ComposerKt.adjustChanged(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
