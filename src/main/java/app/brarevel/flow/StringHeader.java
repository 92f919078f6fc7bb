/*
 * Suspension state for CallAwaiter.waitForResume. It holds the request, a state object and the
 * last result between suspensions.
 */
package app.brarevel.flow;

import http.SyncSuccess;

import coroutines.Continuation;

import continuations.ContinuationImpl;

public final class StringHeader extends ContinuationImpl {
    public int label;
    public SyncSuccess request;
    public Object result;
    public Object state;

    public StringHeader(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The leading arguments are null, so only this object's fields carry data into the
        // re-entered call.
        return CallAwaiter.waitForResume(null, null, null, this);
    }
}
