/*
 * Holds the state of PlaybackRepository.syncCatalog while that suspending call is paused, so the
 * call can be re-entered later with its counters, maps, lists and timestamps kept. On resume,
 * invokeSuspend records the delivered value in result and calls syncCatalog again with three null
 * arguments and this object.
 */
package app.brarevel.recording2;

import app.backup.ActionResult;
import app.backup.BackupData;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;
import java.util.Map;

public final class CatalogSyncContinuation extends ContinuationImpl {
    public int end;
    public int index;
    public int count;
    public int offset;
    public Map lookup;
    public List pending;
    public long timestamp;
    public Long lastTimestamp;
    public ActionResult cursor;
    public Object result;
    public Map data;
    public BackupData first;
    /**
     * Resume step; invokeSuspend ORs in Integer.MIN_VALUE before each re-entry, so a stored step
     * of 3 becomes 0x80000003.
     */
    public int label;
    public List item;
    public Object current;
    public Object element;
    public Object key;
    public Object value;
    public Object entry;
    public final PlaybackRepository repository;

    public CatalogSyncContinuation(PlaybackRepository playbackRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = playbackRepository;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return PlaybackRepository.syncCatalog(this.repository, null, null, null, this);
    }
}
