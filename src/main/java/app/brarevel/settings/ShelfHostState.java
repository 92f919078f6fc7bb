package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Holds state for a suspended host emit. The sign bit marks resumption.
 */
public final class ShelfHostState extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public final StateMachineHost host;

    public ShelfHostState(StateMachineHost host, Continuation continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.host.emit(null, this);
    }
}
