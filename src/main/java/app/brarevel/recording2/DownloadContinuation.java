/*
 * Lets ProfileFlowMapper.emit pause and continue. The constructor hands the completion to the
 * superclass, and invokeSuspend stores the resumed value, sets label's sign bit and calls emit
 * again with a null value and this object.
 */
package app.brarevel.recording2;

import app.brarevel.ui2.ProfileFlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProfileFlowMapper mapper;

    public DownloadContinuation(ProfileFlowMapper profileFlowMapper, Continuation completion) {
        super(completion);
        this.mapper = profileFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
