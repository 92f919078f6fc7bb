/*
 * Suspension frame for CatalogSyncStore.refreshCategories, keeping two longs, a string, a list and
 * a Throwable between suspensions. u stores the delivered value and calls refreshCategories again
 * with this frame.
 */
package app.brarevel.sync2;

import app.brarevel.sync3.CatalogSyncStore;

import java.util.List;

public final class CatalogNameContinuation extends S7.c_2 {
    public long J$0;
    public long J$1;
    public String L$0;
    public List L$1;
    public int label;
    public Object result;
    /**
     * Throwable kept across a suspension, separate from result.
     */
    public Throwable th;
    public final CatalogSyncStore this$0;

    public CatalogNameContinuation(CatalogSyncStore catalogSyncStore, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = catalogSyncStore;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshCategories(0L, null, null, this);
    }
}
