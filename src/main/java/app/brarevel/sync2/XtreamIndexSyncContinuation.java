/*
 * Suspension frame for SyncManager.syncXtreamIndex, which takes nine arguments with this frame
 * last. Across suspensions it keeps the provider, a Stalker category client, the content type, a
 * category entity, an index job entity, two sets, an iterator, untyped slots, a boxed Boolean,
 * three longs, eight ints and a flag. u stores the delivered value and re-enters syncXtreamIndex.
 */
package app.brarevel.sync2;

import app.brarevel.data.local.entity.CategoryEntity;
import app.brarevel.data.local.entity.XtreamIndexJobEntity;
import app.brarevel.domain.model.ContentType;
import app.brarevel.domain.model.Provider;
import app.brarevel.data.remote.stalker.StalkerCategoryClient;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class XtreamIndexSyncContinuation extends S7.c_2 {
    public long J$0;
    public long J$1;
    public long J$2;
    public Provider L$0;
    public StalkerCategoryClient L$1;
    public ContentType L$2;
    public CategoryEntity L$3;
    public List L$4;
    public XtreamIndexJobEntity L$5;
    public b8.c_2 L$6;
    public Set L$7;
    public Set L$8;
    /**
     * The iterator itself is saved, so iteration continues at the same position after a resume.
     */
    public Iterator L$9;
    public Object L$10;
    public Object L$11;
    public Object L$12;
    public Object L$13;
    public Object L$14;
    public Object L$15;
    public Object L$16;
    /**
     * Boxed, so it can hold null as well as true and false.
     */
    public Boolean L$17;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    public int I$5;
    public int I$6;
    public int I$7;
    public boolean Z$0;
    public int label;
    public Object result;
    public final SyncManager this$0;

    public XtreamIndexSyncContinuation(SyncManager syncManager, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = syncManager;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncXtreamIndex(null, null, null, null, null, 0, null, null, this);
    }
}
