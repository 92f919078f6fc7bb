/*
 * Resumption state for MappingCollector.emit, built on Kotlin's ContinuationImpl. invokeSuspend
 * saves the incoming value in result, flags label and calls emit again with this object.
 */
package app.brarevel.sync;


public final class QueryCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    /**
     * The low bits keep the step index.
     */
    public int label;
    public final MappingCollector outer;

    public QueryCallContinuation(final MappingCollector mappingCollector, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Mark the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
