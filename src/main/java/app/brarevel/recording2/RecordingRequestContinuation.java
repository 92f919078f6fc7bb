/*
 * Keeps a recording request and start, end and now timestamps for
 * ProviderRepository.scheduleRecording while it is suspended. invokeSuspend stores the resumed
 * value, sets the sign bit of label and calls scheduleRecording with this.repository, 0L, null and
 * this object.
 */
package app.brarevel.recording2;

import app.brarevel.domain.model.RecordingRequest;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecordingRequestContinuation extends ContinuationImpl {
    public long startMillis;
    public long endMillis;
    public long nowMillis;
    public RecordingRequest request;
    public int label;
    public Object result;
    public final ProviderRepository repository;

    public RecordingRequestContinuation(ProviderRepository providerRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = providerRepository;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return ProviderRepository.scheduleRecording(this.repository, 0L, null, this);
    }
}
