/*
 * Holds the resume state for ConstraintTrackingWorker.e: u stores the result, sets the top bit of
 * label and calls e again with the worker and this object. u does not touch state.
 */
package app.constraints;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public final class ConstraintWorkerContinuation extends S7.c_2 {
    public h4.w_2 state;
    public Object result;
    public int label;
    public final ConstraintTrackingWorker worker;

    public ConstraintWorkerContinuation(ConstraintTrackingWorker constraintTrackingWorker, S7.c_2 continuationImpl) {
        super(continuationImpl);
        this.worker = constraintTrackingWorker;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ConstraintTrackingWorker.e(this.worker, this);
    }
}
