/*
 * Has the same shape as DownloadItemContinuation, serving a second suspend path into
 * ProfileFlowMapper.emit, with only the resumed value and the resume point kept.
 */
package app.brarevel.recording2;

import app.brarevel.ui2.ProfileFlowMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of ProfileFlowMapper.emit.
public final class DownloadListContinuation extends ContinuationImpl {

    public Object value;
    public int label;

    public DownloadListContinuation(ProfileFlowMapper repo, Continuation completion) {
        super(completion);
        this.outer = repo;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.value = result;
        // The sign bit flags resumption so emit continues from the stored step instead of starting
        // anew.
        label |= Integer.MIN_VALUE;
        return outer.emit(null, this);
    }

    public final ProfileFlowMapper outer;
}
