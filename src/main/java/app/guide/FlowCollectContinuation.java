package app.guide;

/**
 * Continuation for ProviderFilterFlow.emit.
 */
public final class FlowCollectContinuation extends S7.c_2 {
    public Object result;
    public int label;
    public final ProviderFilterFlow collector;

    public FlowCollectContinuation(ProviderFilterFlow collector, Q7.c_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // The flagged label tells emit that it is resuming and must read its state from here; the
        // null value is not used on resume.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
