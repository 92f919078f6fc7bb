/*
 * Suspension state for releasing a timeshift session: resuming stores the value, sets the sign bit
 * of label and calls the static TimeshiftCacheManager.releaseSession with the owner and this
 * object.
 */
package app.timeshift;

import app.coroutines.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public final TimeshiftCacheManager owner;
    public int label;
    public Object result;

    public ResumeContinuation(TimeshiftCacheManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return TimeshiftCacheManager.releaseSession(this.owner, this);
    }
}
