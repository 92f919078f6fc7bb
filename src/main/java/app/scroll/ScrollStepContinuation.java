/*
 * Continuation for SyncSuccess.scrollBy. When resumed, it saves the value, sets the top state bit
 * and calls scrollBy again with itself to carry on.
 */
package app.scroll;

public final class ScrollStepContinuation extends S7.ContinuationImpl {
    public Object result;
    public int state;
    public final SyncSuccess step;

    public ScrollStepContinuation(SyncSuccess syncSuccess, S7.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.step = syncSuccess;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.step.scrollBy(0.0f, this);
    }
}
