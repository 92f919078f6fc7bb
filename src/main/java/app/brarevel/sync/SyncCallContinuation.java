package app.brarevel.sync;

/**
 * Resumption state for MappingCollector.emit; it shares the target method with
 * RetryCallContinuation but is a separate class.
 */
public final class SyncCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector outer;

    public SyncCallContinuation(final MappingCollector mappingCollector, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Mark the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        // The null element is ignored on resume; emit continues from the stored label instead
        // of handling a new value.
        return this.outer.emit(null, this);
    }
}
