/*
 * Adapts a UiFeedback owner and a follow-up Function0 into a single Function0. One invoke both
 * plays the click and runs the wrapped action, then returns Unit.INSTANCE rather than the wrapped
 * action's own result.
 */
package app.chip;

import feedback.UiFeedback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Plays the click sound and then runs the chained callback; all six kind values behave the same.
 */
public final class ChainedAction implements Function0 {
    public final int kind;
    public final UiFeedback owner;
    /**
     * Not checked for null; every branch of invoke calls it straight after playClick.
     */
    public final Function0 callback;

    public ChainedAction(UiFeedback owner, Function0 callback, int $changed$iv) {
        // $changed$iv becomes kind, and any value above 4 or below 0 lands in the default branch,
        // which does the same work as the others.
        this.kind = $changed$iv;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // The click sound always plays first, and if it throws, the chained callback
                    // does not run.
                    owner.playClick();
                    // The callback's return value is dropped, so callers always receive
                    // Unit.INSTANCE.
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    owner.playClick();
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    owner.playClick();
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    owner.playClick();
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    owner.playClick();
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    owner.playClick();
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
