/*
 * Holds the resume state of a suspended CategoryRepository2.refreshChannels call. On resume it
 * records the result, flags label and re-enters refreshChannels with itself as the continuation.
 */
package app.brarevel.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelRefreshContinuation extends ContinuationImpl {
    /**
     * Value the suspended call resumed with, stored before re-entry.
     */
    public Object result;
    public int label;
    public final CategoryRepository2 repository;

    public ChannelRefreshContinuation(CategoryRepository2 repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption.
        label |= Integer.MIN_VALUE;
        return repository.refreshChannels(0L, this);
    }
}
