/*
 * Suspension frame for SyncManager.syncSeriesItems. It keeps a long, the provider, an Xtream API,
 * a content type, a manager, an untyped slot and an extra int across suspensions.
 */
package app.brarevel.sync2;

import app.brarevel.domain.model.ContentType;
import app.brarevel.domain.model.Provider;
import app.brarevel.data.remote.xtream.XtreamApi;

import java.io.Serializable;

public final class SeriesSyncContinuation extends S7.c_2 {
    public long J$0;
    public Provider L$0;
    public XtreamApi L$1;
    public ContentType L$2;
    public SyncManager L$3;
    public Object L$4;
    public Object result;
    public int stage;
    public int label;
    public final SyncManager this$0;

    public SeriesSyncContinuation(SyncManager syncManager, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = syncManager;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        Serializable objSyncSeriesItems = this.this$0.syncSeriesItems(null, null, null, null, 0L, null, this);
        // A COROUTINE_SUSPENDED marker is passed through unchanged so the caller suspends too. Any
        // other result is wrapped in M7.n_2 before it is returned.
        return objSyncSeriesItems == R7.a_2.COROUTINE_SUSPENDED ? objSyncSeriesItems : new M7.n_2(objSyncSeriesItems);
    }
}
