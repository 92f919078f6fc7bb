/*
 * Holds the resume state of a suspended ProviderEntityMapper.emit call. On resume it stores the
 * result, flags label and calls emit again with itself as the continuation.
 */
package app.brarevel.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderCleanupContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Tells the resumed emit where to continue.
     */
    public int label;
    public final ProviderEntityMapper mapper;

    public ProviderCleanupContinuation(ProviderEntityMapper mapper, Continuation continuation) {
        super(continuation);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption.
        label |= Integer.MIN_VALUE;
        return mapper.emit(null, this);
    }
}
