/*
 * Captures the arguments of one RecordingScreenKt.ScreenLaunchContent call and replays it from g.
 * g takes its first argument as the d0.q_2 composer and ignores the second. The variant field
 * picks a switch branch, and both branches make the same call with the same values, so every
 * variant renders alike.
 */
package app.brarevel.ui4;

import app.brarevel.iptv.MainActivity;

public final class ScreenLaunchLambda implements b8.e_2 {
    public final int variant;

    public final boolean isSelected;

    public final MainUiState uiState;

    public final String title;

    public final b8.c_2 onPrimaryAction;

    public final b8.c_2 onSecondaryAction;

    public final MainActivity activity;

    public final MainViewModel viewModel;

    public final int changed;

    /**
     * variant is the last constructor parameter but the first field assigned, so callers must pass
     * it after changed.
     */
    public ScreenLaunchLambda(boolean isSelected, MainUiState uiState, String title, b8.c_2 onPrimaryAction,
            b8.c_2 onSecondaryAction, MainActivity activity, MainViewModel viewModel, int changed, int variant) {
        this.variant = variant;
        this.isSelected = isSelected;
        this.uiState = uiState;
        this.title = title;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.activity = activity;
        this.viewModel = viewModel;
        this.changed = changed;
    }

    @Override
    public final Object g(Object p1, Object p2) {
        switch (variant) {
            case 0:
                {
                    d0.q_2 composer = (d0.q_2) p1;
                    // Bit 0 of the captured mask is forced on before d0.r_2.K is applied, e.g. 2
                    // becomes 3.
                    int changedFlags = d0.r_2.K(changed | 1);
                    MainViewModel viewModel = this.viewModel;
                    RecordingScreenKt.ScreenLaunchContent(isSelected, uiState, title, onPrimaryAction,
                            onSecondaryAction, activity, viewModel, composer, changedFlags);
                    return M7.A_2.a;
                }
            default:
                {
                    d0.q_2 composer = (d0.q_2) p1;
                    // This branch covers every variant other than 0, negatives included.
                    int changedFlags = d0.r_2.K(changed | 1);
                    MainViewModel viewModel = this.viewModel;
                    RecordingScreenKt.ScreenLaunchContent(isSelected, uiState, title, onPrimaryAction,
                            onSecondaryAction, activity, viewModel, composer, changedFlags);
                    return M7.A_2.a;
                }
        }
    }
}
