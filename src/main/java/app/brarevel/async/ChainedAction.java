package app.brarevel.async;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChainedAction implements Function2 {
    public final CategoryControlItem target;
    public final Function0 action;
    public final int mode;

    public ChainedAction(CategoryControlItem item, Function0 onAction, int flags, int mode) {
        this.mode = mode;
        this.target = item;
        this.action = onAction;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        Function0 onAction;
        CategoryControlItem item;
        int changedFlags;
        int currentMode = this.mode;
        d0.q_2 composer = (d0.q_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (currentMode) {
            case 0:
                item = this.target;
                onAction = this.action;
                // Passes 1 as the changed flags instead of the caller's value, forcing the row to
                // recompose its inputs.
                changedFlags = d0.r_2.K(1);
                SettingsScreens.ChannelItem(item, onAction, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                changedFlags = d0.r_2.K(1);
                item = this.target;
                onAction = this.action;
                SettingsScreens.AdultContentItem(item, onAction, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
