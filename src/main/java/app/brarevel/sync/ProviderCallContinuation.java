package app.brarevel.sync;

// Suspended state of ForwardingCollector.o.
public final class ProviderCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final ForwardingCollector this$0;

    public ProviderCallContinuation(ForwardingCollector forwardingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = forwardingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume of ForwardingCollector.o, so the null argument is not used.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.o(null, this);
    }
}
