package app.brarevel.search;

import m8.CoroutineScope;
import p8.i0_2;
import S7.SuspendLambda;
import b8.Function2;
import Q7.Continuation;
import R7.CoroutineSingletons;
import M7.Unit;

/**
 * Submit handler: trims the text and runs a search only when it is not blank and at least two
 * characters long.
 */
public final class SearchQuerySubmit extends SuspendLambda implements Function2 {
    public final w0.n_2 navigator;
    public final String text;
    public final SearchViewModel this$0;

    public SearchQuerySubmit(String str, SearchViewModel searchViewModel, w0.n_2 focusController, Continuation continuation) {
        super(2, continuation);
        this.text = str;
        this.this$0 = searchViewModel;
        this.navigator = focusController;
    }

    @Override // b8.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        SearchQuerySubmit searchQuerySubmit = (SearchQuerySubmit) q((Continuation) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        searchQuerySubmit.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        return new SearchQuerySubmit(this.text, this.this$0, this.navigator, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(obj);
        String str = this.text;
        // Blank or whitespace-only text returns at once, so focus is not moved.
        if (!j8.k_2.X0(str)) {
            SearchViewModel searchViewModel = this.this$0;
            // Length is checked after trimming, e.g. " a " becomes "a" (length 1) and is not
            // searched.
            String string = j8.k_2.t1(str).toString();
            // queries shorter than two characters are not searched
            if (string.length() >= 2) {
                i0_2 mutableStateFlow = searchViewModel.queryState;
                mutableStateFlow.j(null, string);
                searchViewModel.search();
            }
            ((w0.p_2) this.navigator).b(8, false, true);
        }
        return Unit.INSTANCE;
    }
}
