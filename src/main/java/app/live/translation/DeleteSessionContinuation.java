/*
 * Continuation for MultiHelper.invokeWithContext. When resumed, it records the value, flags its
 * state and calls invokeWithContext again with itself, so that call carries on from the state
 * saved here.
 */
package app.live.translation;

import app.core.support.MultiHelper;

public final class DeleteSessionContinuation extends S7.ContinuationImpl {
    public Object result;
    public int state;
    public final MultiHelper helper;

    public DeleteSessionContinuation(MultiHelper multiHelper, S7.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.helper = multiHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks the state as a resumption before the method is re-entered.
        this.state |= Integer.MIN_VALUE;
        return this.helper.invokeWithContext(0L, 0L, this, null);
    }
}
