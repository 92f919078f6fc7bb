/*
 * Carries one suspended MappingCollector.emit call, with the value it resumes with and the step it
 * paused at.
 */
package app.brarevel.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationI2 extends ContinuationImpl {

    public Object result;
    public int label;
    public final MappingCollector owner;

    public ContinuationI2(MappingCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set; emit then receives this object so it resumes instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
