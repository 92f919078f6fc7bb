/*
 * Carries one suspended MappingCollector.emit call, holding the value it resumes with and the step
 * label it stopped at.
 */
package app.brarevel.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationE5 extends ContinuationImpl {

    public Object result;
    public int label;
    public final MappingCollector owner;

    public ContinuationE5(MappingCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumption; emit is then re-entered with this object rather than a
        // fresh continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
