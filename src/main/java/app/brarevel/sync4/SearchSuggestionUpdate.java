/*
 * A coroutine body that stores new search text into textState and adjusts a nullable Integer index
 * in indexState to match. When enabled is false, the index is simply cleared. When it is true, the
 * index is derived by comparing the new text with the text held before this update. invoke runs a
 * fresh copy at once, with no suspension point.
 */
package app.brarevel.sync4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import kotlin.text.StringsKt;
import kotlin.ResultKt;

public final class SearchSuggestionUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    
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
    public final Object invoke(Object scope, Object continuation) {
        return ((SearchSuggestionUpdate)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SearchSuggestionUpdate(this.enabled, this.text, this.textState, this.indexState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Integer index = null;
        boolean whichBool = this.enabled;
        MutableState queryState = this.textState;
        String s = this.text;
        // The previous text must still be in queryState here, because the length comparison below
        // reads it; queryState is overwritten only after indexState is set.
        if (whichBool) {
            // A longer text points at its last character, otherwise a still valid index is kept
            if (s.length() > ((String) queryState.getValue()).length() && s.length() > 0) {
                // Old text ab and new text abc give index 2, the last position of the new text.
                index = StringsKt.getLastIndex(s);
            } else if (s.length() != 0) {
                // Old text abcd and new text ab: a stored index 1 is kept, while 3 or null leaves
                // the index null. Empty new text always gives null.
                Integer current = (Integer) this.indexState.getValue();
                if (current != null && current < s.length()) {
                    index = current;
                }
            }
            indexState.setValue(index);
        } else {
            queryState.setValue(s);
            indexState.setValue(null);
            return Unit.INSTANCE;
        }
       
         queryState.setValue(s);
        
        return Unit.INSTANCE;
    }
}
