/*
 * Holds the resume state for ConstraintTrackingWorker.d: u stores the result, sets the top bit of
 * label and calls d again with the worker, three null arguments and this object.
 */
package app.constraints;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public final class ConstraintCheckContinuation extends S7.c_2 {
    public Object result;
    public int label;
    public final ConstraintTrackingWorker worker;

    public ConstraintCheckContinuation(ConstraintTrackingWorker constraintTrackingWorker, S7.c_2 continuationImpl) {
        super(continuationImpl);
        this.worker = constraintTrackingWorker;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ConstraintTrackingWorker.d(this.worker, null, null, null, this);
    }
}
