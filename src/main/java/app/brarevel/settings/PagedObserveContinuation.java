/*
 * Continuation for a MappingCollector.emit call; on resume it records result, ORs
 * Integer.MIN_VALUE into label so only the top bit changes, and passes itself back to owner.emit
 * with null.
 */
package app.brarevel.settings;

import app.brarevel.sync.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PagedObserveContinuation extends ContinuationImpl {

    public final MappingCollector owner;

    public int label;

    public Object result;

    public PagedObserveContinuation(MappingCollector owner, Continuation completion) {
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
