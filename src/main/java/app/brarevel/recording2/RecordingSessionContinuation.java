/*
 * Saves the progress of ProviderRepository.startRecordingSession while it is suspended: the
 * request, a resolved source, a source, the lock handle field, and attempt and index counters.
 * invokeSuspend stores the resumed value, sets the sign bit of label and calls
 * startRecordingSession with this.repository, three nulls and this object.
 */
package app.brarevel.recording2;

import app.brarevel.domain.model.RecordingRequest;
import app.brarevel.recording3.ResolvedRecordingSource;
import app.brarevel.recording3.RecordingSource;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecordingSessionContinuation extends ContinuationImpl {
    public RecordingRequest request;
    public ResolvedRecordingSource resolvedSource;
    public RecordingSource source;
    public v8.a_2 lockHandle;
    public int attempt;
    public int index;
    public int label;
    public Object result;
    public final ProviderRepository repository;

    public RecordingSessionContinuation(ProviderRepository providerRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = providerRepository;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return ProviderRepository.startRecordingSession(this.repository, null, null, null, this);
    }
}
