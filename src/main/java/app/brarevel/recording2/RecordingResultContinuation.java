/*
 * Resume state for ProviderRepository.awaitRecordingResult, holding just the step label and the
 * delivered value. invokeSuspend stores that value, sets label's sign bit and calls
 * awaitRecordingResult with only this object.
 */
package app.brarevel.recording2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecordingResultContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ProviderRepository repository;

    public RecordingResultContinuation(ProviderRepository providerRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = providerRepository;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return this.repository.awaitRecordingResult(this);
    }
}
