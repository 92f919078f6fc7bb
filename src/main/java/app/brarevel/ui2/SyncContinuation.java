/*
 * Holds suspension state for ProfileFlowMapper.emit. When resumed, it records the result and calls
 * emit again with itself.
 */
package app.brarevel.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProfileFlowMapper mapper;

    public SyncContinuation(ProfileFlowMapper mapper, Continuation continuation) {
        super(continuation);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the high bit of label tells emit that this is a re-entry, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
