package app.brarevel.sync;

/**
 * State for another MappingCollector.emit call path, structured the same as
 * SyncCallContinuation but a distinct class.
 */
public final class RetryCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector outer;

    public RetryCallContinuation(final MappingCollector mappingCollector, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Mark the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with a null value; the flagged label makes it resume at the saved
        // point.
        return this.outer.emit(null, this);
    }
}
