/*
 * Holds the resume state for ProfileFlowMapper.emit: u stores the result, sets the top bit of
 * label and calls emit on the source again with a null value and this object.
 */
package app.constraints;

import app.brarevel.ui2.ProfileFlowMapper;

import kotlin.coroutines.Continuation;

public final class SourceContinuation extends S7.c_2 {
    public Object result;
    public int label;
    public final ProfileFlowMapper source;

    public SourceContinuation(ProfileFlowMapper profileFlowMapper, Continuation continuation) {
        super(continuation);
        this.source = profileFlowMapper;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
