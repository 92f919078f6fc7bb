/*
 * Continuation object for ProfileFlowMapper.callRepository; u stores the resumed result, sets the
 * top bit of label and re-enters callRepository with null and this object.
 */
package app.brarevel.series;

import app.brarevel.ui2.ProfileFlowMapper;

public final class RepositoryCallContinuation extends S7.c_2 {
    public Object result;
    public int label;
    public final ProfileFlowMapper this$0;

    public RepositoryCallContinuation(ProfileFlowMapper profileFlowMapper, Q7.c_2 dVar) {
        super(dVar);
        this.this$0 = profileFlowMapper;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.callRepository(null, this);
    }
}
