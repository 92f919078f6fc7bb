/*
 * Holds the resume state for StateCallback.handle: on resumption, u stores the result, sets the
 * top bit of label and calls handle again with a null first argument and this object.
 */
package app.brarevel.multiview;

import kotlin.coroutines.Continuation;

public final class SettingsContinuation extends S7.c_2 {
    public Object result;
    public int label;
    public final StateCallback service;

    public SettingsContinuation(StateCallback stateCallback, Continuation continuation) {
        super(continuation);
        this.service = stateCallback;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.handle(null, this);
    }
}
