/*
 * Resume frame for a.a_2.G. It records the resumed value, sets the sign bit of labelBits, and
 * re-enters G with three nulls and itself. layout, handle and pointerChange are never assigned in
 * this class.
 */
package V;

import Q7.Continuation;

import S7.ContinuationImpl;

public final class SelectionContinuation extends ContinuationImpl {
    public L0.Q_2 layout;
    public K.e0_2 handle;
    public L0.w_2 pointerChange;
    public Object result;
    public int labelBits;

    public SelectionContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return a.a_2.G(null, null, null, this);
    }
}
