/*
 * Continuation for a suspended ProfileFlowMapper.emit call. On resumption it keeps the result in
 * obj, sets the sign bit of label and calls owner.emit again with a null value and itself.
 */
package app.brarevel.home;

import Q7.Continuation;
import S7.ContinuationImpl;
import app.brarevel.ui2.ProfileFlowMapper;

public final class ProviderCoroutineContinuation extends ContinuationImpl {
    public Object obj;
    public int label;
    public final ProfileFlowMapper owner;

    public ProviderCoroutineContinuation(ProfileFlowMapper profileFlowMapper, Continuation continuation) {
        super(continuation);
        this.owner = profileFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.obj = obj;
        this.label |= Integer.MIN_VALUE;

        return this.owner.emit(null, this);
    }
}
