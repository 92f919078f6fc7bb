/*
 * Holds the resume state of a suspended MappingCollector.emit call. On resume it records the
 * result, flags label and re-enters emit with itself as the continuation.
 */
package app.brarevel.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MovieLoadContinuation extends ContinuationImpl {
    /**
     * Value the suspended emit resumed with.
     */
    public Object result;
    public int label;
    public final MappingCollector collector;

    public MovieLoadContinuation(MappingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption.
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
