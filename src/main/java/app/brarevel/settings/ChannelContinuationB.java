/*
 * Keeps the paused state of a StateMachineHost.collect call. When resumed, it records the incoming
 * value in result, flags label's sign bit as a resumption, and re-enters collect with this same
 * object so the call carries on.
 */
package app.brarevel.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelContinuationB extends ContinuationImpl {
    public final StateMachineHost channel;
    public int label;
    public Object result;

    public ChannelContinuationB(StateMachineHost stateMachineHost, Continuation continuation) {
        super(continuation);
        this.channel = stateMachineHost;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.channel.collect(null, this);
    }
}
