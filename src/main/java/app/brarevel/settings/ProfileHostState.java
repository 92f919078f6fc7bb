/*
 * Keeps the resumed result and labelBits for a suspended StateMachineHost.emit call; resuming
 * stores the result, sets the sign bit of labelBits and re-enters host.emit(null, this).
 */
package app.brarevel.settings;

public final class ProfileHostState extends S7.ContinuationImpl {
    public Object result;
    public int labelBits;
    public final StateMachineHost host;

    public ProfileHostState(StateMachineHost host, Q7.Continuation continuation) {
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
