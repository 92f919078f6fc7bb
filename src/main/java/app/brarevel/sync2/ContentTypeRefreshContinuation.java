/*
 * Suspension frame for SyncManager.refreshContentType, keeping three longs and a content type
 * across suspensions. u passes this frame as the third argument, before a trailing null.
 */
package app.brarevel.sync2;

import app.brarevel.domain.model.ContentType;

public final class ContentTypeRefreshContinuation extends S7.c_2 {
    public long J$0;
    public long J$1;
    public long J$2;
    public ContentType L$0;
    public int label;
    public Object result;
    /**
     * Manager whose refreshContentType is resumed; set once in the constructor.
     */
    public final SyncManager this$0;

    public ContentTypeRefreshContinuation(SyncManager syncManager, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = syncManager;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshContentType(0L, 0L, this, null);
    }
}
