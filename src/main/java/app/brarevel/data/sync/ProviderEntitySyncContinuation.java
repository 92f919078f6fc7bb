/*
 * Holds fields for ProviderSyncWorker.syncProvider: a SyncContext, a ProviderEntity, three
 * booleans, an int and a long, plus result and label. Resuming stores the delivered value, sets
 * label's sign bit, and calls syncProvider with nulls and itself.
 */
package app.brarevel.data.sync;

import app.brarevel.data.local.entity.ProviderEntity;

public final class ProviderEntitySyncContinuation extends S7.c_2 {
    public boolean Z$0;
    public boolean Z$1;
    public boolean Z$2;
    public int I$0;
    public long J$0;
    public ProviderSyncWorker.SyncContext L$0;
    public ProviderEntity L$1;
    public int label;
    public Object result;
    public final ProviderSyncWorker this$0;

    public ProviderEntitySyncContinuation(ProviderSyncWorker worker, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = worker;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncProvider(null, null, this);
    }
}
