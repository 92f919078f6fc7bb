/*
 * Resume state for MappingCollector.emit from the sync package: invokeSuspend stores the incoming
 * result, marks label by setting its sign bit and calls owner.emit once more with a null value and
 * this object.
 */
package app.brarevel.settings;

import app.brarevel.sync.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PagedFetchContinuation extends ContinuationImpl {

    public final MappingCollector owner;

    public int label;

    public Object result;

    public PagedFetchContinuation(MappingCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
