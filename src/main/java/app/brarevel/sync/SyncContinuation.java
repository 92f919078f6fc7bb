/*
 * Frame for ResumableSource.loadSyncMetadata holding four longs and a SyncMetadata with label and
 * result; u stores the resumed value, sets the top bit of label and re-enters the method with 0L
 * and this object.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.SyncMetadata;

// Suspended state of ResumableSource.loadSyncMetadata.
public final class SyncContinuation extends S7.c_2 {
    public long J$0;
    public long J$1;
    public long J$2;
    public long J$3;
    public SyncMetadata L$0;
    public int label;
    public Object result;
    public final ResumableSource this$0;

    public SyncContinuation(ResumableSource resumableSource, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = resumableSource;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadSyncMetadata(0L, this);
    }
}
