/*
 * Suspension frame for SyncManager.syncContentType, carrying three longs, a content type and an
 * extra int between suspensions. u stores the delivered value and calls syncContentType with this
 * frame as the third argument, then null.
 */
package app.brarevel.sync2;

import app.brarevel.domain.model.ContentType;

public final class ContentTypeSyncContinuation extends S7.c_2 {
    public long J$0;
    public long J$1;
    public long J$2;
    public ContentType L$0;
    public int label;
    public Object result;
    public int stage;
    public final SyncManager this$0;

    public ContentTypeSyncContinuation(SyncManager syncManager, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = syncManager;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncContentType(0L, 0L, this, null);
    }
}
