/*
 * Frame owned by an EpgFlowCollector from the settings package. u saves the value it is given in
 * result, sets label's sign bit and calls the collector's o with null and itself.
 */
package app.brarevel.sync;

import app.brarevel.settings.EpgFlowCollector;

public final class CacheClearContinuation extends S7.c_2 {

    public int label;

    public final EpgFlowCollector this$0;

    public Object result;

    public CacheClearContinuation(EpgFlowCollector epgFlowCollector, Q7.c_2 continuation) {
        super(continuation);
        this.this$0 = epgFlowCollector;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        EpgFlowCollector epgFlowCollector = this.this$0;
        return epgFlowCollector.o((Object) null, this);
    }
}
