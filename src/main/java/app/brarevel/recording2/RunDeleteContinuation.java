/*
 * Keeps the run entity and any Result.Error of a paused ProviderRepository.deleteRun call across
 * suspension, with the resumed value and resume point.
 */
package app.brarevel.recording2;

import app.brarevel.data.local.entity.RecordingRunEntity;
import app.brarevel.domain.model.Result;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of ProviderRepository.deleteRun.
public final class RunDeleteContinuation extends ContinuationImpl {

    public RecordingRunEntity run;
    public Result.Error error;

    public Object value;
    public int label;

    public RunDeleteContinuation(ProviderRepository repo, ContinuationImpl completion) {
        super(completion);
        this.outer = repo;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.value = result;
        label |= Integer.MIN_VALUE;
        // deleteRun is static, so the repository goes in first and null replaces the run, which is
        // kept in the run field.
        return ProviderRepository.deleteRun(outer, null, this);
    }

    public final ProviderRepository outer;
}
