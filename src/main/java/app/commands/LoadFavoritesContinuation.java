/*
 * Suspension state for FlowTransform.collect: invokeSuspend stores the resumed value in result,
 * sets label's sign bit and re-enters collect with a null first argument and this continuation.
 */
package app.commands;

import S7.ContinuationImpl;

import Q7.Continuation;

import app.brarevel.sync.FlowTransform;

public final class LoadFavoritesContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowTransform source;

    public LoadFavoritesContinuation(FlowTransform flowTransform, Continuation continuation) {
        super(continuation);
        this.source = flowTransform;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.collect(null, this);
    }
}
