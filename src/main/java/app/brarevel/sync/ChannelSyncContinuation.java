/*
 * Holds the resume state of a suspended CategoryRepository2.syncChannels call. On resume it
 * records the result, flags label and re-enters syncChannels with itself.
 */
package app.brarevel.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelSyncContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Tells the re-entered syncChannels which suspension point to continue from.
     */
    public int label;
    public final CategoryRepository2 repository;

    public ChannelSyncContinuation(CategoryRepository2 repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption.
        label |= Integer.MIN_VALUE;
        return repository.syncChannels(0L, this);
    }
}
