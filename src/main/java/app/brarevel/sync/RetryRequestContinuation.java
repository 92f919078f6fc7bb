package app.brarevel.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of a suspended MappingCollector.emit call so that call can resume where it
 * stopped.
 */
public final class RetryRequestContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector owner;

    public RetryRequestContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.owner = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        // The null argument is ignored on resume because the saved state lives in this
        // continuation.
        return this.owner.emit(null, this);
    }
}
