package app.guide;

/**
 * Both caseIndex values render the same guide row; changedFlags is not stored.
 */
public final class GuideRowContent implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final EpgOverrideUiState uiState;
    public final kotlin.jvm.functions.Function0 onTabSelected;
    public final kotlin.jvm.functions.Function1 onTypeSelected;
    public final kotlin.jvm.functions.Function1 onRemind;
    public final kotlin.jvm.functions.Function0 onSearch;

    public GuideRowContent(EpgOverrideUiState state, kotlin.jvm.functions.Function0 onTabSelected, kotlin.jvm.functions.Function1 onTypeSelected, kotlin.jvm.functions.Function1 onRemind, kotlin.jvm.functions.Function0 onSearch, int changedFlags, int i2) {
        this.caseIndex = i2;
        this.uiState = state;
        this.onTabSelected = onTabSelected;
        this.onTypeSelected = onTypeSelected;
        this.onRemind = onRemind;
        this.onSearch = onSearch;
    }

    @Override
    public final Object g(Object state, Object changed) {
        switch (this.caseIndex) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) state;
                ((Integer) changed).getClass();
                // The caller's changed mask is discarded in favour of K(1), which makes
                // renderGuideRow re-check all of its arguments.
                int changedBits = d0.r_2.K(1);
                PreferenceKeys.renderGuideRow(this.uiState, this.onTabSelected, this.onTypeSelected, this.onRemind, this.onSearch, composer, changedBits);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) state;
                ((Integer) changed).getClass();
                int changedBits = d0.r_2.K(1);
                PreferenceKeys.renderGuideRow(this.uiState, this.onTabSelected, this.onTypeSelected, this.onRemind, this.onSearch, composer, changedBits);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
