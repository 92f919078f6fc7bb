/*
 * Resume frame for HomeViewModel.syncState: on resumption it stores the result, marks resumeState
 * and calls syncState again with itself as the continuation.
 */
package app.brarevel.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearEmptyFlagContinuation extends ContinuationImpl {
    public Object result;
    public int resumeState;
    public final HomeViewModel owner;

    public ClearEmptyFlagContinuation(HomeViewModel homeViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        owner = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of resumeState stay
        // intact.
        resumeState |= Integer.MIN_VALUE;
        return HomeViewModel.syncState(owner, null, this);
    }
}
