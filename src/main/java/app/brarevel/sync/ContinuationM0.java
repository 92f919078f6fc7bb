/*
 * Resumes a suspended static CacheLoader.load call. With no owner object, invokeSuspend records
 * the value, sets the sign bit of label and calls load directly.
 */
package app.brarevel.sync;

import Q7.Continuation;
import S7.ContinuationImpl;

public final class ContinuationM0 extends ContinuationImpl {

    public Object result;
    public int label;

    public ContinuationM0(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return CacheLoader.load(null, null, this);
    }
}
