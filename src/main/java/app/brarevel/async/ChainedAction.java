package app.brarevel.async;

public final class ChainedAction implements b8.e_2 {
    public final CategoryControlItem target;
    public final b8.a_2 action;
    public final int mode;

    public ChainedAction(CategoryControlItem item, b8.a_2 onAction, int flags, int mode) {
        this.mode = mode;
        this.target = item;
        this.action = onAction;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        b8.a_2 onAction;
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
                return M7.A_2.a;
            default:
                changedFlags = d0.r_2.K(1);
                item = this.target;
                onAction = this.action;
                SettingsScreens.AdultContentItem(item, onAction, composer, changedFlags);
                return M7.A_2.a;
        }
    }
}
