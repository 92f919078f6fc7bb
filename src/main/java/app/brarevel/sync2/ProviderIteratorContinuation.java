/*
 * Suspension frame for CatalogSyncStore.insertInBatches, keeping an int, a b8.e_2 value and an
 * iterator between suspensions. u stores the delivered value and re-enters insertInBatches with
 * this frame.
 */
package app.brarevel.sync2;

import app.brarevel.sync3.CatalogSyncStore;

import java.util.Iterator;

public final class ProviderIteratorContinuation extends S7.c_2 {
    public int I$0;
    public b8.e_2 L$0;
    /**
     * The iterator itself is saved, so iteration resumes at the same position.
     */
    public Iterator L$1;
    public int label;
    public Object result;
    public final CatalogSyncStore this$0;

    public ProviderIteratorContinuation(CatalogSyncStore catalogSyncStore, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = catalogSyncStore;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.insertInBatches(null, null, this);
    }
}
