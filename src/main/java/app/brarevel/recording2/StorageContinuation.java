/*
 * Keeps the used, total and free amounts, a storage entity and a working list of a paused
 * ProviderRepository.loadStorage call, together with the resumed value and resume point.
 */
package app.brarevel.recording2;

import app.brarevel.data.local.entity.RecordingStorageEntity;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of ProviderRepository.loadStorage.
public final class StorageContinuation extends ContinuationImpl {

    public long used;
    public long total;
    public long free;
    public RecordingStorageEntity storage;

    public ArrayList list;

    public Object value;
    public int label;

    public StorageContinuation(ProviderRepository repo, ContinuationImpl completion) {
        super(completion);
        this.outer = repo;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.value = result;
        label |= Integer.MIN_VALUE;
        // Zeros are passed for all three long arguments; the amounts saved above are what survive
        // the pause.
        return outer.loadStorage(0L, 0L, 0L, this);
    }

    public final ProviderRepository outer;
}
