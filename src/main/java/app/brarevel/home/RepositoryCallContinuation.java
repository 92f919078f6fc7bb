/*
 * Resumption point for a suspending ProfileFlowMapper.emit call: it stores the result it is
 * resumed with and re-enters emit, passing itself.
 */
package app.brarevel.home;

import app.brarevel.ui2.ProfileFlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProfileFlowMapper repository;

    public RepositoryCallContinuation(ProfileFlowMapper profileFlowMapper, Continuation continuation) {
        super(continuation);
        this.repository = profileFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set on label lets emit tell that it is being resumed with this continuation
        // rather than called afresh.
        this.label |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
