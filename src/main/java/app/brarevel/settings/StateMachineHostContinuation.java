package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

// Continuation of the suspending StateMachineHost.o call
public final class StateMachineHostContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StateMachineHost this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Setting the sign bit of label marks this frame as resumed, so o continues from the
        // stored state and does not start a new call.
        return this$0.o(null, this);
    }

    public StateMachineHostContinuation(StateMachineHost stateMachineHost, Continuation continuation) {
        super(continuation);
        this.this$0 = stateMachineHost;
    }
}
