/*
 * Keeps only the resumed value and the resume point of a paused ProviderRepository.countStorage
 * call.
 */
package app.brarevel.recording2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of ProviderRepository.countStorage.
public final class StorageCountContinuation extends ContinuationImpl {

    public Object value;
    public int label;

    public StorageCountContinuation(ProviderRepository repo, ContinuationImpl completion) {
        super(completion);
        this.outer = repo;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.value = result;
        label |= Integer.MIN_VALUE;
        // No locals of countStorage are kept here, so the call is re-entered with zeros and
        // itself.
        return outer.countStorage(0L, 0L, 0L, this);
    }

    public final ProviderRepository outer;
}
