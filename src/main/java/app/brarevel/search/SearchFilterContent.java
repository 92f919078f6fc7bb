package app.brarevel.search;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Composable lambda forwarding title, three flags and four callbacks to SearchBar with fixed flag
 * value 24577.
 */
public final class SearchFilterContent implements kotlin.jvm.functions.Function2 {
    public final boolean $call;
    public final boolean $expanded;
    public final boolean $isFavorite;
    public final Function0 $onFirst;
    public final Function0 $onFourth;
    public final Function0 $onSecond;
    public final Function0 $onThird;
    public final String $title;

    public SearchFilterContent(String str, boolean z, boolean z2, boolean z3, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i) {
        this.$title = str;
        this.$expanded = z;
        this.$isFavorite = z2;
        this.$call = z3;
        this.$onFirst = function0;
        this.$onSecond = function02;
        this.$onThird = function03;
        this.$onFourth = function04;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer otherComposer2 = (androidx.compose.runtime.Composer) obj;
        int i = d0.r_2.K(24577);
        SearchScreenKt.SearchBar(this.$title, this.$expanded, this.$isFavorite, this.$call, this.$onFirst, this.$onSecond, this.$onThird, this.$onFourth, otherComposer2, i);
        return Unit.INSTANCE;
    }
}
