/*
 * Keeps the Result.Error and the resume point of a paused ProviderRepository.recordingError call
 * so it can continue once resumed.
 */
package app.brarevel.recording2;

import app.brarevel.domain.model.Result;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of ProviderRepository.recordingError.
public final class ErrorContinuation2 extends ContinuationImpl {

    public Result.Error error;

    public Object value;
    public int label;

    public ErrorContinuation2(ProviderRepository repo, ContinuationImpl completion) {
        super(completion);
        this.outer = repo;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.value = result;
        label |= Integer.MIN_VALUE;
        // Because recordingError is static, the repository is given explicitly, followed by null
        // and 0L for the remaining arguments.
        return ProviderRepository.recordingError(outer, null, 0L, this);
    }

    public final ProviderRepository outer;
}
