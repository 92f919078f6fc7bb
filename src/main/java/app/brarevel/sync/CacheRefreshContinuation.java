/*
 * Continuation object for suspended runs of MovieSeriesListMapper.map. It holds only the value
 * delivered on resume and the suspension label.
 */
package app.brarevel.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheRefreshContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MovieSeriesListMapper owner;

    public CacheRefreshContinuation(MovieSeriesListMapper movieSeriesListMapper, Continuation continuation) {
        super(continuation);
        this.owner = movieSeriesListMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        // map gets null as its first argument here, so the resumed value and label reach it only
        // through this object.
        return this.owner.map(null, this);
    }
}
