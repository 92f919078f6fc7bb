package app.brarevel.sync2;

import app.brarevel.settings.EpgFlowCollector;

/**
 * Suspension state for EpgFlowCollector.o, which has only a label to keep.
 */
public final class EpgFlowContinuation extends S7.c_2 {
    public int label;
    public Object result;
    public final EpgFlowCollector this$0;

    public EpgFlowContinuation(EpgFlowCollector epgFlowCollector, Q7.c_2 continuation) {
        super(continuation);
        this.this$0 = epgFlowCollector;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        // The null value is a placeholder while resuming.
        return this.this$0.o(null, this);
    }
}
