/*
 * Holds the locals a paused ProviderRepository.loadRuns call needs after resuming: the runs and
 * filtered lists, a count, loop index and retry count, the current and candidate run entities and
 * three time values.
 */
package app.brarevel.recording2;

import app.brarevel.data.local.entity.RecordingRunEntity;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of ProviderRepository.loadRuns.
public final class RecordingRunContinuation extends ContinuationImpl {

    public RecordingRunEntity candidate;
    public long startedAt;
    public long endedAt;
    public long elapsed;
    public List runs;
    public List filtered;
    public int count;

    public RecordingRunEntity run;
    public int index;
    public int retries;

    public Object result;
    public int label;

    public RecordingRunContinuation(ProviderRepository repo, ContinuationImpl completion) {
        super(completion);
        this.outer = repo;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // loadRuns is static, so the repository comes first; null replaces the original argument
        // because the loop state lives in the fields above.
        return ProviderRepository.loadRuns(outer, null, this);
    }

    public final ProviderRepository outer;
}
