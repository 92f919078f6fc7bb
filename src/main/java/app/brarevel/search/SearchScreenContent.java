/*
 * Forwarder that calls SearchScreenKt.SearchSection with seven captured values, the first argument
 * cast to d0.q_2, a flag from d0.r_2.K, and $placeholder as the last argument.
 */
package app.brarevel.search;

import b8.Function0;
import M7.Unit;

public final class SearchScreenContent implements b8.Function2 {
    public final E0.f_2 $icon;
    public final int $placeholder;
    public final String $query;
    public final w0.y_2 $repository;
    public final int $state;
    public final Function0 $this_run;
    public final r0.m_2 $visibleState;
    public final boolean $wrap;
    public final boolean $wrapContent;

    public SearchScreenContent(E0.f_2 imageVector, String str, boolean z, Function0 function0, r0.m_2 modifier2, w0.y_2 focusRequester, boolean z2, int i, int i2) {
        this.$icon = imageVector;
        this.$query = str;
        this.$wrapContent = z;
        this.$this_run = function0;
        this.$visibleState = modifier2;
        this.$repository = focusRequester;
        this.$wrap = z2;
        // Passed through unchanged apart from the bit set below; $placeholder goes after the flag
        // value.
        this.$state = i;
        this.$placeholder = i2;
    }

    @Override // b8.Function2
    public final Object invoke(Object obj, Object obj2) {
        d0.q_2 otherComposer2 = (d0.q_2) obj;
        // The lowest bit of $state is always set before K: $state 0 becomes 1 and 6 becomes 7,
        // while 5 stays 5.
        int i = d0.r_2.K(this.$state | 1);
        SearchScreenKt.SearchSection(this.$icon, this.$query, this.$wrapContent, this.$this_run, this.$visibleState, this.$repository, this.$wrap, otherComposer2, i, this.$placeholder);
        return Unit.INSTANCE;
    }
}
