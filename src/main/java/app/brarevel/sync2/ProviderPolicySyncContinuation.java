/*
 * Suspension frame for SyncManager.syncProviderPolicy. Across suspensions it keeps the provider,
 * two SyncMetadata values, a list, a set, a guide source policy, three longs, a flag and two ints.
 * u stores the delivered value, flags label and calls syncProviderPolicy again with this frame as
 * the last argument.
 */
package app.brarevel.sync2;

import app.brarevel.domain.model.GuideSourcePolicy;
import app.brarevel.domain.model.Provider;
import app.brarevel.domain.model.SyncMetadata;

import java.util.List;
import java.util.Set;

public final class ProviderPolicySyncContinuation extends S7.c_2 {
    public Provider L$0;
    public b8.c_2 L$1;
    public SyncMetadata L$2;
    public List L$3;
    public Set L$4;
    public GuideSourcePolicy L$5;
    public SyncMetadata L$6;
    public long J$0;
    public long J$1;
    public long J$2;
    public boolean Z$0;
    public int I$0;
    public int I$1;
    public int label;
    public Object result;
    /**
     * Manager whose syncProviderPolicy is resumed.
     */
    public final SyncManager this$0;

    public ProviderPolicySyncContinuation(SyncManager syncManager, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = syncManager;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncProviderPolicy(null, null, 0L, false, null, this);
    }
}
