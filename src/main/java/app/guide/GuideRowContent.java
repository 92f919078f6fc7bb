/*
 * Composable callback that draws one guide row through PreferenceKeys.renderGuideRow. It passes
 * along the stored UI state and the tab, type, remind and search callbacks.
 */
package app.guide;

public final class GuideRowContent implements b8.e_2 {
    public final int caseIndex;
    public final EpgOverrideUiState uiState;
    public final b8.a_2 onTabSelected;
    public final b8.c_2 onTypeSelected;
    public final b8.c_2 onRemind;
    public final b8.a_2 onSearch;

    public GuideRowContent(EpgOverrideUiState state, b8.a_2 onTabSelected, b8.c_2 onTypeSelected, b8.c_2 onRemind, b8.a_2 onSearch, int changedFlags, int i2) {
        this.caseIndex = i2;
        this.uiState = state;
        this.onTabSelected = onTabSelected;
        this.onTypeSelected = onTypeSelected;
        this.onRemind = onRemind;
        this.onSearch = onSearch;
    }

    @Override
    public final Object g(Object state, Object changed) {
        // Both caseIndex branches run the same steps and return the same M7.A_2.a value.
        switch (this.caseIndex) {
            case 0: {
                d0.q_2 composer = (d0.q_2) state;
                ((Integer) changed).getClass();
                int changedBits = d0.r_2.K(1);
                PreferenceKeys.renderGuideRow(this.uiState, this.onTabSelected, this.onTypeSelected, this.onRemind, this.onSearch, composer, changedBits);
                return M7.A_2.a;
            }
            default: {
                d0.q_2 composer = (d0.q_2) state;
                ((Integer) changed).getClass();
                int changedBits = d0.r_2.K(1);
                PreferenceKeys.renderGuideRow(this.uiState, this.onTabSelected, this.onTypeSelected, this.onRemind, this.onSearch, composer, changedBits);
                return M7.A_2.a;
            }
        }
    }
}
