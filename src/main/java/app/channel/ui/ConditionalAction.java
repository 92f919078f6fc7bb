package app.channel.ui;

import core.UnitResult;
import functions.VoidAction;

/**
 * Runs the wrapped action only when runAction is true; every caseIndex branch behaves the same, so
 * caseIndex only tells instances apart. Null action with runAction true throws.
 */
public final class ConditionalAction implements VoidAction {
    public final int caseIndex;
    public final VoidAction action;
    public final boolean runAction;

    public ConditionalAction(int caseIndex, VoidAction action, boolean z) {
        this.caseIndex = caseIndex;
        this.runAction = z;
        this.action = action;
    }

    @Override // functions.VoidAction
    public final Object run() {
        // Returns UnitResult.INSTANCE whether or not the action ran.
        switch (this.caseIndex) {
            case 0:
                if (this.runAction) {
                    this.action.run();
                }
                return UnitResult.INSTANCE;
            case 1:
                if (this.runAction) {
                    this.action.run();
                }
                return UnitResult.INSTANCE;
            case 2:
                if (this.runAction) {
                    this.action.run();
                }
                return UnitResult.INSTANCE;
            case 3:
                if (this.runAction) {
                    this.action.run();
                }
                return UnitResult.INSTANCE;
            case 4:
                if (this.runAction) {
                    this.action.run();
                }
                return UnitResult.INSTANCE;
            case 5:
                if (this.runAction) {
                    this.action.run();
                }
                return UnitResult.INSTANCE;
            default:
                if (this.runAction) {
                    this.action.run();
                }
                return UnitResult.INSTANCE;
        }
    }
}
