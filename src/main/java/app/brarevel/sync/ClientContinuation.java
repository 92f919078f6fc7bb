package app.brarevel.sync;

import app.brarevel.settings.EpgFlowCollector;

// Suspended state of EpgFlowCollector.o.
public final class ClientContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final EpgFlowCollector this$0;

    public ClientContinuation(EpgFlowCollector epgFlowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = epgFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resume of EpgFlowCollector.o, so the null argument is not
        // used.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.o(null, this);
    }
}
