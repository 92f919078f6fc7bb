/*
 * Keeps the request, recording id, storageInfo, attempt and retry counts of a paused
 * ProviderRepository.createRecording call so retries can continue after each suspension.
 */
package app.brarevel.recording2;

import app.brarevel.domain.model.RecordingRequest;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of ProviderRepository.createRecording.
public final class RecordingStartContinuation extends ContinuationImpl {

    public RecordingRequest request;
    public String recordingId;
    public v8.a_2 storageInfo;
    public int attempt;
    public int retries;

    public Object result;
    public int label;

    public RecordingStartContinuation(ProviderRepository repo, ContinuationImpl completion) {
        super(completion);
        this.outer = repo;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // createRecording is static; the repository is passed first and null for both other
        // arguments.
        return ProviderRepository.createRecording(outer, null, null, this);
    }

    public final ProviderRepository outer;
}
