/*
 * Coroutine body that submits a typed query. invoke builds a fresh copy through create and runs it
 * at once with Unit. Blank text does nothing. Any other text is trimmed and searched only if at
 * least two characters remain, and focus is cleared either way.
 */
package app.brarevel.search;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class SearchQuerySubmit extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.ui.focus.FocusManager navigator;
    public final String text;
    public final SearchViewModel this$0;

    public SearchQuerySubmit(String str, SearchViewModel searchViewModel, androidx.compose.ui.focus.FocusManager focusController, Continuation continuation) {
        super(2, continuation);
        this.text = str;
        this.this$0 = searchViewModel;
        this.navigator = focusController;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        SearchQuerySubmit searchQuerySubmit = (SearchQuerySubmit) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        searchQuerySubmit.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchQuerySubmit(this.text, this.this$0, this.navigator, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String str = this.text;
        // Blank text such as "   " leaves both the query and the focus untouched.
        if (!kotlin.text.StringsKt.isBlank(str)) {
            SearchViewModel searchViewModel = this.this$0;
            String string = kotlin.text.StringsKt.trim((CharSequence) str).toString();
            // queries shorter than two characters are not searched
            if (string.length() >= 2) {
                MutableStateFlow mutableStateFlow = searchViewModel.queryState;
                // The trimmed query is stored before search() is called, so search runs after
                // queryState already holds it.
                mutableStateFlow.setValue(string);
                searchViewModel.search();
            }
            // Clears focus without forcing it, and runs for every non-blank text, even one too
            // short to search.
            this.navigator.clearFocus(false);
        }
        return Unit.INSTANCE;
    }
}
