/*
 * Minimal resume state for ProviderRepository.lookupRecording, holding only the step label and the
 * delivered value. invokeSuspend saves the value, sets label's sign bit and calls lookupRecording
 * with this.repository, null and this object.
 */
package app.brarevel.recording2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecordingLookupContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ProviderRepository repository;

    public RecordingLookupContinuation(ProviderRepository providerRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = providerRepository;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return ProviderRepository.lookupRecording(this.repository, null, this);
    }
}
