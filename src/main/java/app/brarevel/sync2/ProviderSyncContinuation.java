/*
 * Suspension frame for the static SyncManager.runProviderSync. It carries the provider, a list, an
 * import mode, three untyped slots, three longs, two flags and two ints across suspensions.
 */
package app.brarevel.sync2;

import app.brarevel.domain.model.Provider;
import app.brarevel.importing.ImportMode;

import java.util.List;

public final class ProviderSyncContinuation extends S7.c_2 {
    public Provider L$0;
    public b8.c_2 L$1;
    public List L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public ImportMode L$6;
    public long J$0;
    public long J$1;
    public long J$2;
    public boolean Z$0;
    public boolean Z$1;
    public int I$0;
    public int I$1;
    public int label;
    public Object result;
    public final SyncManager this$0;

    public ProviderSyncContinuation(SyncManager syncManager, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = syncManager;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        // The method is static, so the owning manager goes in explicitly as the first argument and
        // this frame as the last.
        return SyncManager.runProviderSync(this.this$0, null, null, this);
    }
}
