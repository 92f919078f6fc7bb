/*
 * Forwarder that calls SearchScreenKt.SearchResults with all eleven captured values in constructor
 * order, followed by the first argument cast to d0.q_2 and by d0.r_2.K(805306369).
 */
package app.brarevel.search;

import b8.Function0;
import b8.Function1;
import M7.Unit;

import java.util.List;

public final class SearchBarContent implements b8.Function2 {
    public final int $count;
    public final SearchHistoryRequest $error;
    public final w0.y_2 $focusState;
    public final String $hint;
    public final List $items;
    public final Function1 $onClear;
    public final Function1 $onFocus;
    public final Function1 $onQueryChange;
    public final Function0 $onSubmit;
    public final Function0 $pagerState;
    public final String $title;

    /**
     * $onQueryChange, $onClear and $onFocus are all Function1, and $onSubmit and $pagerState are
     * both Function0, so type checks can't catch two of them swapped. Only their position decides
     * which SearchResults parameter each one fills.
     */
    public SearchBarContent(String str, SearchHistoryRequest searchHistoryRequest, List list, int i, Function1 function1, Function0 function0, Function1 function12, Function1 function13, Function0 function02, w0.y_2 focusRequester, String str3, int i2) {
        this.$title = str;
        this.$error = searchHistoryRequest;
        this.$items = list;
        this.$count = i;
        this.$onQueryChange = function1;
        this.$onSubmit = function0;
        this.$onClear = function12;
        this.$onFocus = function13;
        this.$pagerState = function02;
        this.$focusState = focusRequester;
        this.$hint = str3;
    }

    @Override // b8.Function2
    public final Object invoke(Object obj, Object obj2) {
        d0.q_2 otherComposer2 = (d0.q_2) obj;
        int i = d0.r_2.K(805306369);
        SearchScreenKt.SearchResults(this.$title, this.$error, this.$items, this.$count, this.$onQueryChange, this.$onSubmit, this.$onClear, this.$onFocus, this.$pagerState, this.$focusState, this.$hint, otherComposer2, i);
        return Unit.INSTANCE;
    }
}
