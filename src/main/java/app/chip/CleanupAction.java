package app.chip;

import feedback.UiFeedback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Plays the click sound first and then runs the holder's onClick; kind does not change this.
 */
public final class CleanupAction implements Function0 {
    public final int kind;
    public final UiFeedback owner;
    public final ChipRowItem holder;

    public CleanupAction(UiFeedback owner, ChipRowItem holder, int $changed$iv) {
        this.kind = $changed$iv;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // The sound plays before onClick, so this order must be kept.
                    owner.playClick();
                    this.holder.getOnClick().invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    owner.playClick();
                    this.holder.getOnClick().invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
