/*
 * Holds the recording id and the lock field for ProviderRepository.streamRecording while it is
 * paused. invokeSuspend keeps the resumed value in result, sets label's sign bit and calls
 * streamRecording with null and this object.
 */
package app.brarevel.recording2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecordingFlowContinuation extends ContinuationImpl {
    public String recordingId;
    public v8.c_2 lock;
    public int label;
    public Object result;
    public final ProviderRepository repository;

    public RecordingFlowContinuation(ProviderRepository providerRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = providerRepository;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return this.repository.streamRecording(null, this);
    }
}
