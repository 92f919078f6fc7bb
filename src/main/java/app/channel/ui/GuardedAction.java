/*
 * A no-argument action that either runs $onConfirm only when the state in $show allows it, or
 * first clears that state, depending on caseIndex. Cases 0 to 4 test ComposeDialogs.readFlag,
 * cases 5 to 12 test ComposeDialogs.readChecked, and cases 13 to 17 unbox $show's value as a
 * Boolean. Only cases 2 to 4 tolerate a null $onConfirm. Cases 18, 20 to 23, 25, 26 and 28 hand
 * both fields to PlayerOverlays.dismissMenuState. Cases 19, 24 and 27, and any other index
 * including negative ones, set $show to null and then run $onConfirm.
 */
package app.channel.ui;

import app.brarevel.ui3.PlayerOverlays;
import core.UnitResult;
import functions.VoidAction;
import runtime.StateHolder;

public final class GuardedAction implements VoidAction {
    public final int caseIndex;
    public final VoidAction $onConfirm;
    public final StateHolder $show;

    /**
     * The third argument becomes caseIndex and selects one of the behaviours listed above.
     */
    public GuardedAction(VoidAction voidAction, StateHolder mutableState, int i) {
        this.caseIndex = i;
        this.$onConfirm = voidAction;
        this.$show = mutableState;
    }

    @Override // functions.VoidAction
    public final Object run() {
        switch (this.caseIndex) {
            case 0:
                if (ComposeDialogs.readFlag(this.$show)) {
                    this.$onConfirm.run();
                }
                return UnitResult.INSTANCE;
            case 1:
                if (ComposeDialogs.readFlag(this.$show)) {
                    this.$onConfirm.run();
                }
                return UnitResult.INSTANCE;
            case 2:
                if (ComposeDialogs.readFlag(this.$show)) {
                    VoidAction voidAction = this.$onConfirm;
                    // Only cases 2 to 4 skip a null $onConfirm; the other guarded cases call run
                    // directly.
                    if (voidAction != null) {
                        voidAction.run();
                    }
                }
                return UnitResult.INSTANCE;
            case 3:
                if (ComposeDialogs.readFlag(this.$show)) {
                    VoidAction voidAction2 = this.$onConfirm;
                    if (voidAction2 != null) {
                        voidAction2.run();
                    }
                }
                return UnitResult.INSTANCE;
            case 4:
                if (ComposeDialogs.readFlag(this.$show)) {
                    VoidAction voidAction3 = this.$onConfirm;
                    if (voidAction3 != null) {
                        voidAction3.run();
                    }
                }
                return UnitResult.INSTANCE;
            case 5:
                if (ComposeDialogs.readChecked(this.$show)) {
                    this.$onConfirm.run();
                }
                return UnitResult.INSTANCE;
            case 6:
                if (ComposeDialogs.readChecked(this.$show)) {
                    this.$onConfirm.run();
                }
                return UnitResult.INSTANCE;
            case 7:
                if (ComposeDialogs.readChecked(this.$show)) {
                    this.$onConfirm.run();
                }
                return UnitResult.INSTANCE;
            case 8:
                if (ComposeDialogs.readChecked(this.$show)) {
                    this.$onConfirm.run();
                }
                return UnitResult.INSTANCE;
            case 9:
                if (ComposeDialogs.readChecked(this.$show)) {
                    this.$onConfirm.run();
                }
                return UnitResult.INSTANCE;
            case 10:
                if (ComposeDialogs.readChecked(this.$show)) {
                    this.$onConfirm.run();
                }
                return UnitResult.INSTANCE;
            case 11:
                if (ComposeDialogs.readChecked(this.$show)) {
                    this.$onConfirm.run();
                }
                return UnitResult.INSTANCE;
            case 12:
                if (ComposeDialogs.readChecked(this.$show)) {
                    this.$onConfirm.run();
                }
                return UnitResult.INSTANCE;
            case 13:
                // The value is cast and unboxed, so a null or non-Boolean value in $show throws
                // instead of being treated as false.
                if ((Boolean) this.$show.getValue()) {
                    this.$onConfirm.run();
                }
                return UnitResult.INSTANCE;
            case 14:
                if ((Boolean) this.$show.getValue()) {
                    this.$onConfirm.run();
                }
                return UnitResult.INSTANCE;
            case 15:
                if ((Boolean) this.$show.getValue()) {
                    this.$onConfirm.run();
                }
                return UnitResult.INSTANCE;
            case 16:
                if ((Boolean) this.$show.getValue()) {
                    this.$onConfirm.run();
                }
                return UnitResult.INSTANCE;
            case 17:
                if ((Boolean) this.$show.getValue()) {
                    this.$onConfirm.run();
                }
                return UnitResult.INSTANCE;
            case 18:
            case 20:
            case 21:
            case 22:
            case 23:
            case 25:
            case 26:
            case 28:
                // dismissMenuState receives the action, the state and null as its third argument.
                PlayerOverlays.dismissMenuState(this.$onConfirm, this.$show, null);
                return UnitResult.INSTANCE;
            case 19:
            case 24:
            case 27:
            default:
                // The state is cleared before $onConfirm runs, so the action already sees $show
                // holding null.
                this.$show.setValue(null);
                this.$onConfirm.run();
                return UnitResult.INSTANCE;
        }
    }
}
