/*
 * Resume frame for a.a_2.b. invokeSuspend records the resumed value, sets the sign bit of
 * labelBits, and re-enters b with a null argument and this object.
 */
package V;

import Q7.Continuation;

import S7.ContinuationImpl;

public final class LayoutContinuation extends ContinuationImpl {
    public L0.Q_2 measurePolicy;
    public Object result;
    public int labelBits;

    public LayoutContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return a.a_2.b(null, this);
    }
}
