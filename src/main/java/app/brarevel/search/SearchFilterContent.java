/*
 * Forwarder that calls SearchScreenKt.SearchBar with the captured title, three flags and four
 * Function0 callbacks in constructor order, plus the first argument cast to d0.q_2 and
 * d0.r_2.K(24577).
 */
package app.brarevel.search;

import b8.Function0;
import M7.Unit;

public final class SearchFilterContent implements b8.Function2 {
    public final boolean $call;
    public final boolean $expanded;
    public final boolean $isFavorite;
    public final Function0 $onFirst;
    public final Function0 $onFourth;
    public final Function0 $onSecond;
    public final Function0 $onThird;
    public final String $title;

    /**
     * The four Function0 callbacks share one type, so only their position tells which SearchBar
     * parameter each one fills; swapping two of them still compiles and changes behaviour.
     */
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

    @Override // b8.Function2
    public final Object invoke(Object obj, Object obj2) {
        d0.q_2 otherComposer2 = (d0.q_2) obj;
        int i = d0.r_2.K(24577);
        SearchScreenKt.SearchBar(this.$title, this.$expanded, this.$isFavorite, this.$call, this.$onFirst, this.$onSecond, this.$onThird, this.$onFourth, otherComposer2, i);
        return Unit.INSTANCE;
    }
}
