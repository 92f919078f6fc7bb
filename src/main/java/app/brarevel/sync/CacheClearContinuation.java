package app.brarevel.sync;

import app.brarevel.settings.EpgFlowCollector;

/**
 * Resume frame for EpgFlowCollector.o, re-entering with a null value after suspension.
 */
public final class CacheClearContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;

    public final EpgFlowCollector this$0;

    public Object result;

    public CacheClearContinuation(EpgFlowCollector epgFlowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = epgFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks a resumption, so the null argument is not used.
        this.label |= Integer.MIN_VALUE;
        EpgFlowCollector epgFlowCollector = this.this$0;
        return epgFlowCollector.o((Object) null, this);
    }
}
