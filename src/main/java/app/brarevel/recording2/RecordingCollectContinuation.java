/*
 * Suspension state for ProviderRepository.collectRecordings that keeps the lock field between
 * steps. invokeSuspend saves the resumed value, sets label's sign bit and calls collectRecordings
 * again with only this object.
 */
package app.brarevel.recording2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecordingCollectContinuation extends ContinuationImpl {
    public v8.c_2 lock;
    public int label;
    public Object result;
    public final ProviderRepository repository;

    public RecordingCollectContinuation(ProviderRepository providerRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = providerRepository;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return this.repository.collectRecordings(this);
    }
}
