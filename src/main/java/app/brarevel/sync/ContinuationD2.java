/*
 * Keeps the state of one suspended MappingCollector.emit call and resumes that call when the
 * coroutine runtime invokes invokeSuspend.
 */
package app.brarevel.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationD2 extends ContinuationImpl {

    public Object result;
    public int label;
    public final MappingCollector owner;

    public ContinuationD2(MappingCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this as a resumption, while the low bits keep the step to
        // continue from.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
