/*
 * Resumes a suspended ErrorHandler.handle call: invokeSuspend saves the result, sets label's top
 * bit, then calls handle again with null and this continuation.
 */
package app.brarevel.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MovieListStepSeven extends ContinuationImpl {
    public Object result;
    public int label;

    public final ErrorHandler owner;
    public MovieListStepSeven(ErrorHandler owner, Continuation continuation) {
        super( continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.handle(null, this);
    }
}
