package app.brarevel.sync4;

import M7.Unit;
import Q7.Continuation;
import R7.CoroutineSingletons;
import S7.SuspendLambda;
import b8.Function2;
import d0.MutableState;
import j8.StringsKt;
import m8.CoroutineScope;
import app.brarevel.util2.AppUtils;

/**
 * Coroutine body that writes a new search text and updates the highlighted index; it runs once and
 * never suspends.
 */
public final class SearchSuggestionUpdate extends SuspendLambda implements Function2 {
    
    public SearchSuggestionUpdate(boolean enabled, String text, MutableState textState, MutableState indexState, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.text = text;
        this.textState = textState;
        this.indexState = indexState;
    }
    
    public final boolean enabled;
    public final String text;
    public final MutableState textState;
    public final MutableState indexState;

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((SearchSuggestionUpdate)this.q((Continuation)continuation, (CoroutineScope)scope)).u(Unit.a);
    }

    @Override
    public final Continuation q(Continuation continuation, Object value) {
        // Each launch gets a fresh copy bound to the new continuation, carrying the same captured
        // flag, text and states.
        return new SearchSuggestionUpdate(this.enabled, this.text, this.textState, this.indexState, continuation);
    }

    @Override
    public final Object u(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume result before any state is written.
        AppUtils.throwIfFailed(result);
        Integer index = null;
        boolean whichBool = this.enabled;
        MutableState queryState = this.textState;
        String s = this.text;
        // When disabled, the text is stored and the index cleared; when enabled, the index is
        // worked out against the old stored text, so the comparison must run before the text is
        // overwritten.
        if (whichBool) {
            // A longer text points at its last character, otherwise a still valid index is kept
            if (s.length() > ((String) queryState.getValue()).length() && s.length() > 0) {
                // Example: stored "ab", new "abc" gives index 2, the last position.
                index = StringsKt.R0(s);
            } else if (s.length() != 0) {
                Integer current = (Integer) this.indexState.getValue();
                // A shorter or equal text keeps the old index only if it is still inside the new
                // text, e.g. index 3 with new text "ab" becomes null; an empty text always clears
                // it.
                if (current != null && current < s.length()) {
                    index = current;
                }
            }
            indexState.setValue(index);
        } else {
            queryState.setValue(s);
            indexState.setValue(null);
            return Unit.a;
        }
       
         queryState.setValue(s);
        
        return Unit.a;
    }
}
