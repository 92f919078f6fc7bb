/*
 * Suspension frame for SyncManager.countContentType, keeping a long, a content type, a boxed count
 * and a flag between suspensions. u saves the delivered value and re-enters countContentType with
 * this frame.
 */
package app.brarevel.sync2;

import app.brarevel.domain.model.ContentType;

public final class ContentTypeCountContinuation extends S7.c_2 {
    public long J$0;
    public ContentType L$0;
    /**
     * Boxed, so it can also hold null.
     */
    public Integer L$1;
    public boolean Z$0;
    public int label;
    public Object result;
    public final SyncManager this$0;

    public ContentTypeCountContinuation(SyncManager syncManager, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = syncManager;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.countContentType(0L, null, false, null, this);
    }
}
