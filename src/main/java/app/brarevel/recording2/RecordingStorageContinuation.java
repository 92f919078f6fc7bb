/*
 * Resume state for ProviderRepository.loadStorage that keeps a storage entity and a previous one
 * between steps. invokeSuspend saves the resumed value, sets label's sign bit and calls
 * loadStorage with only this object.
 */
package app.brarevel.recording2;

import app.brarevel.data.local.entity.RecordingStorageEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecordingStorageContinuation extends ContinuationImpl {
    public RecordingStorageEntity recordingStorageEntity;
    public Object result;
    public RecordingStorageEntity previous;
    /**
     * A stored step of 1 reads as 0x80000001 after invokeSuspend.
     */
    public int label;
    public final ProviderRepository repository;

    public RecordingStorageContinuation(ProviderRepository providerRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = providerRepository;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadStorage(this);
    }
}
