/*
 * A no-argument function that runs the wrapped action only when runAction was true at
 * construction, then returns Unit. Every branch of the switch does the same thing, including
 * default, which any caseIndex outside 0 to 5 reaches, so caseIndex does not change the behaviour.
 */
package app.channel.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final int caseIndex;
    public final Function0 action;
    public final boolean runAction;

    /**
     * runAction is fixed here and never changes; action is called without a null check whenever
     * runAction is true.
     */
    public ConditionalAction(int caseIndex, Function0 action, boolean z) {
        this.caseIndex = caseIndex;
        this.runAction = z;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Returns Unit.INSTANCE whether or not the action ran.
        switch (this.caseIndex) {
            case 0:
                if (this.runAction) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (this.runAction) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                if (this.runAction) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                if (this.runAction) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 4:
                if (this.runAction) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                if (this.runAction) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (this.runAction) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
