/*
 * Holds the resumption state for a suspended ProviderFilterFlow.emit: the resumed value and the
 * label. When the coroutine resumes, it calls emit again with itself.
 */
package app.guide;

public final class FlowCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ProviderFilterFlow collector;

    public FlowCollectContinuation(ProviderFilterFlow collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks this call as a resumption. emit receives null as its value
        // argument.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
