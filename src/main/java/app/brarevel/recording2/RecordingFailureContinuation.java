/*
 * Carries ProviderRepository.recordFailure across suspensions by keeping the run id, message,
 * failure category and run entity in fields while the call waits. On resume, invokeSuspend stores
 * the value, sets the sign bit of label and calls recordFailure with three nulls and this object.
 */
package app.brarevel.recording2;

import app.brarevel.data.local.entity.RecordingRunEntity;
import app.brarevel.domain.model.RecordingFailureCategory;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecordingFailureContinuation extends ContinuationImpl {
    public String runId;
    public String message;
    public RecordingFailureCategory category;
    public RecordingRunEntity runEntity;
    public int label;
    public Object result;
    public final ProviderRepository repository;

    public RecordingFailureContinuation(ProviderRepository providerRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = providerRepository;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return this.repository.recordFailure(null, null, null, this);
    }
}
