/*
 * Captures every argument of one RecordingScreenKt.ToggleOptionsSection call and replays that call
 * from g. The arguments are the UI state, the view model, four checked flags each paired with its
 * change callback, and an int mask. g takes its first argument as the d0.q_2 passed on as the
 * composer, ignores the second, and forwards the fields in constructor order.
 */
package app.brarevel.ui4;

/**
 * Restart lambda that re-invokes the toggle section with its captured arguments.
 */
public final class ComposeRouteLambda implements b8.e_2 {
    public final MainUiState uiState;
    public final MainViewModel viewModel;
    public final boolean firstChecked;
    public final b8.c_2 onFirstCheckedChange;
    public final boolean secondChecked;
    public final b8.c_2 onSecondCheckedChange;
    public final boolean thirdChecked;
    public final b8.c_2 onThirdCheckedChange;
    public final boolean fourthChecked;
    public final b8.c_2 onFourthCheckedChange;
    /**
     * The caller's int mask is read only in g, where its lowest bit is forced on before d0.r_2.K
     * is applied.
     */
    public final int changed;

    public ComposeRouteLambda(MainUiState uiState, MainViewModel viewModel, boolean firstChecked,
            b8.c_2 onFirstCheckedChange, boolean secondChecked, b8.c_2 onSecondCheckedChange, boolean thirdChecked,
            b8.c_2 onThirdCheckedChange, boolean fourthChecked, b8.c_2 onFourthCheckedChange, int changed) {
        this.uiState = uiState;
        this.viewModel = viewModel;
        this.firstChecked = firstChecked;
        this.onFirstCheckedChange = onFirstCheckedChange;
        this.secondChecked = secondChecked;
        this.onSecondCheckedChange = onSecondCheckedChange;
        this.thirdChecked = thirdChecked;
        this.onThirdCheckedChange = onThirdCheckedChange;
        this.fourthChecked = fourthChecked;
        this.onFourthCheckedChange = onFourthCheckedChange;
        this.changed = changed;
    }

    @Override
    public final Object g(Object p1, Object p2) {
        d0.q_2 composer = (d0.q_2) p1;
        // The | 1 sets bit 0 whatever mask was stored, e.g. 4 becomes 5 and 5 stays 5.
        int changedFlags = d0.r_2.K(changed | 1);
        RecordingScreenKt.ToggleOptionsSection(uiState, viewModel, firstChecked, onFirstCheckedChange, secondChecked,
                onSecondCheckedChange, thirdChecked, onThirdCheckedChange, fourthChecked, onFourthCheckedChange,
                composer, changedFlags);
        return M7.A_2.a;
    }
}
