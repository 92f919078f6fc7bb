/*
 * Keeps the progress of the static EpgState.syncProviders while it is suspended: item lists, a
 * cursor, a provider, an iterator with the current key, entity and recording item, plus counters
 * and a long value. It holds no receiver, and invokeSuspend passes five nulls, 0L and itself.
 */
package app.brarevel.recording2;

import app.backup.ActionResult;
import app.backup.EntityKey;
import app.backup.RecordingManager;
import app.brarevel.data.local.entity.ProviderEntity;
import app.brarevel.domain.model.RecordingItem;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

public final class ProviderSyncContinuation extends ContinuationImpl {
    public List items;
    public List pending;
    public ActionResult cursor;
    public RecordingManager provider;
    public List lastSyncedEnd;
    public Iterator item;
    public EntityKey entityKey;
    public ProviderEntity providerEntity;
    public RecordingItem session;
    public long scraper;
    public int index;
    public int count;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return EpgState.syncProviders(null, null, null, null, null, 0L, this);
    }

    /**
     * Only the completion is kept, through the superclass.
     */
    public ProviderSyncContinuation(Continuation completion) {
        super(completion);
    }
}
