/*
 * Suspension frame for SyncManager.syncStalkerCategories, the largest in this package. Across
 * suspensions it keeps the provider, a Stalker category client, the content type, lists, maps, a
 * set, an iterator, category entities, a batch and many int and long counters. u stores the
 * delivered value, flags label and calls syncStalkerCategories again with this frame as its last
 * argument.
 */
package app.brarevel.sync2;

import app.brarevel.data.local.entity.CategoryEntity;
import app.brarevel.domain.model.ContentType;
import app.brarevel.domain.model.Provider;
import app.brarevel.data.remote.stalker.StalkerCategoryClient;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CategorySyncContinuation2 extends S7.c_2 {
    public long J$0;
    public long J$1;
    public long J$2;
    public long J$3;
    public long J$4;
    public Provider L$0;
    public StalkerCategoryClient L$1;
    public ContentType L$2;
    public b8.c_2 L$3;
    public List L$4;
    public List L$5;
    public CategoryEntity L$6;
    public Object L$7;
    public Object L$8;
    public Map L$9;
    /**
     * Throwable kept across a suspension, apart from result.
     */
    public Throwable L$10;
    public Map L$11;
    public Object L$12;
    public Set L$13;
    public Map L$14;
    public Object L$15;
    public Object L$16;
    public Object L$17;
    /**
     * The iterator itself is saved, so iteration can continue from the same position after a
     * resume.
     */
    public Iterator L$18;
    public Object L$19;
    public CategoryEntity L$20;
    public Long L$21;
    public Object L$22;
    public StalkerCategoryBatch L$23;
    public String L$24;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    public int I$5;
    public int I$6;
    public int I$7;
    public int I$8;
    public int I$9;
    public int I$10;
    public int I$11;
    public int I$12;
    public int I$13;
    public int I$14;
    public int I$15;
    public int I$16;
    public int I$17;
    /**
     * Resume state shared with syncStalkerCategories.
     */
    public int label;
    public Object result;
    /**
     * Owning manager, fixed at construction.
     */
    public final SyncManager this$0;

    public CategorySyncContinuation2(SyncManager syncManager, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = syncManager;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncStalkerCategories(null, null, null, 0, null, this);
    }
}
