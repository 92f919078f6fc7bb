/*
 * Holds the label, the resumed result and the ForwardingCollector; u stores the value, sets the
 * top bit of label and calls that collector's o again with this object.
 */
package app.brarevel.sync;

// Suspended state of ForwardingCollector.o.
public final class ProviderCallContinuation extends S7.c_2 {
    public int label;
    public Object result;
    public final ForwardingCollector this$0;

    public ProviderCallContinuation(ForwardingCollector forwardingCollector, Q7.c_2 continuation) {
        super(continuation);
        this.this$0 = forwardingCollector;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.o(null, this);
    }
}
