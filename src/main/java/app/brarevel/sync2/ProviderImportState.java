/*
 * Keeps the progress of the static SyncManager.importProvider across suspensions. It holds the
 * provider, callback and force flag, an ImportStore, a batch object, an item list with its index,
 * the XtreamApi, a SequentialAdaptation, the last response, FailureOutcome and ImportOutcome
 * values, two long values, and the isFirst and done flags. invokeSuspend records the resume value
 * and re-enters importProvider with this object.
 */
package app.brarevel.sync2;

import app.brarevel.data.remote.xtream.XtreamApi;
import app.brarevel.domain.model.Provider;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ProviderImportState extends ContinuationImpl {
    public boolean force;
    public Function1 callback;
    public Provider provider;

    public Object batch;
    public ImportStore store;
    public List items;

    public XtreamApi api;

    public int index;

    public SequentialAdaptation adaptation;
    public Object response;

    public FailureOutcome failure;

    public ImportOutcome outcome;

    public long startedAt;
    public long deadline;

    public boolean isFirst;

    public boolean done;
    public Object result;
    public int label;
    public final SyncManager syncManager;

    public ProviderImportState(SyncManager syncManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.syncManager = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SyncManager.importProvider(this.syncManager, null, null, null, this);
    }
}
