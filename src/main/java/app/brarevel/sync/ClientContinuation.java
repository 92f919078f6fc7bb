/*
 * Holds the label, the resumed result and the EpgFlowCollector whose o method is entered again
 * with this object.
 */
package app.brarevel.sync;

import app.brarevel.settings.EpgFlowCollector;

// Suspended state of EpgFlowCollector.o.
public final class ClientContinuation extends S7.c_2 {
    public int label;
    public Object result;
    public final EpgFlowCollector this$0;

    public ClientContinuation(EpgFlowCollector epgFlowCollector, Q7.c_2 continuation) {
        super(continuation);
        this.this$0 = epgFlowCollector;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The top bit of label is set before o is called again.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.o(null, this);
    }
}
