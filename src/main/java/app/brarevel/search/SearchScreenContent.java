package app.brarevel.search;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Composable lambda re-invoking SearchSection with its captured arguments.
 */
public final class SearchScreenContent implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.graphics.vector.ImageVector $icon;
    public final int $placeholder;
    public final String $query;
    public final androidx.compose.ui.focus.FocusRequester $repository;
    public final int $state;
    public final Function0 $this_run;
    public final androidx.compose.ui.Modifier.Companion $visibleState;
    public final boolean $wrap;
    public final boolean $wrapContent;

    public SearchScreenContent(androidx.compose.ui.graphics.vector.ImageVector imageVector, String str, boolean z, Function0 function0, androidx.compose.ui.Modifier.Companion modifier2, androidx.compose.ui.focus.FocusRequester focusRequester, boolean z2, int i, int i2) {
        this.$icon = imageVector;
        this.$query = str;
        this.$wrapContent = z;
        this.$this_run = function0;
        this.$visibleState = modifier2;
        this.$repository = focusRequester;
        this.$wrap = z2;
        this.$state = i;
        this.$placeholder = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer otherComposer2 = (androidx.compose.runtime.Composer) obj;
        // OR-ing in 1 sets the low bit of the captured $state before it is forwarded; $placeholder
        // passes through unchanged.
        int i = d0.r_2.K(this.$state | 1);
        SearchScreenKt.SearchSection(this.$icon, this.$query, this.$wrapContent, this.$this_run, this.$visibleState, this.$repository, this.$wrap, otherComposer2, i, this.$placeholder);
        return Unit.INSTANCE;
    }
}
