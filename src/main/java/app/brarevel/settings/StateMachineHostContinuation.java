/*
 * On u it stores the given value in result, sets the sign bit of label and returns what this$0.o
 * returns when called with null and itself.
 */
package app.brarevel.settings;

// Continuation of the suspending StateMachineHost.o call
public final class StateMachineHostContinuation extends S7.c_2 {
    public Object result;
    public int label;
    public final StateMachineHost this$0;

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$0.o(null, this);
    }

    public StateMachineHostContinuation(StateMachineHost stateMachineHost, Q7.c_2 continuation) {
        super(continuation);
        this.this$0 = stateMachineHost;
    }
}
