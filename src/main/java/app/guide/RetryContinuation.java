package app.guide;

import app.brarevel.settings.FlowCollectorSwitch;

public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollectorSwitch collector;

    public RetryContinuation(FlowCollectorSwitch collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this continuation as resumed before control re-enters the
        // collector.
        this.label |= Integer.MIN_VALUE;
        return this.collector.o(null, this);
    }
}
