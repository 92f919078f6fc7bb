/*
 * Holds the resumption state of a suspended FlowStep.emit call: result receives the value
 * delivered on resume and label tracks how far emit has got.
 */
package app.brarevel.ui2;

import app.brarevel.sync.FlowStep;

public final class AuthContinuation extends S7.c_2 {
    public Object result;
    public int label;
    public final FlowStep source;

    public AuthContinuation(FlowStep flowStep, Q7.c_2 continuation) {
        super(continuation);
        this.source = flowStep;
    }

    /**
     * Stores the resumed value, flags label and re-enters source.emit with this object.
     */
    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call.
        this.label |= 0x80000000;
        return this.source.emit(null, this);
    }
}
