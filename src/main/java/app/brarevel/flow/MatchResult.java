/*
 * Suspension state for AppUtils.flatMapMessages. On resume it stores the incoming value, sets the
 * sign bit of label and calls that function again with itself.
 */
package app.brarevel.flow;

import app.playback.AppUtils;

import coroutines.Continuation;

import continuations.ContinuationImpl;

public final class MatchResult extends ContinuationImpl {
    public Object input;
    public int label;

    public MatchResult(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Sets the top bit without touching the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        return AppUtils.flatMapMessages(null, this);
    }
}
