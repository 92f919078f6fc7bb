/*
 * Keeps the run entity, its update state, target and resolved source of a paused
 * ProviderRepository.resolveSource call, along with the resumed result and resume point.
 */
package app.brarevel.recording2;

import app.brarevel.data.local.entity.RecordingRunEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of ProviderRepository.resolveSource.
public final class RecordingRunUpdateContinuation extends ContinuationImpl {

    public RecordingRunEntity run;
    public recording.RunUpdate state;
    public app.brarevel.recording3.RecordingTarget target;
    public app.brarevel.recording3.ResolvedRecordingSource source;

    public Object result;
    public int label;

    public RecordingRunUpdateContinuation(ProviderRepository repo, ContinuationImpl completion) {
        super(completion);
        this.outer = repo;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // Re-enters resolveSource with null for its input; the run, target and source found before
        // suspending are held in this object.
        return outer.resolveSource(null, this);
    }

    public final ProviderRepository outer;
}
