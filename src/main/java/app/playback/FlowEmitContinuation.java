/*
 * On resume, stores the incoming result, sets the top bit of label and calls owner.o with a null
 * first argument and this object.
 */
package app.playback;

public final class FlowEmitContinuation extends S7.c_2 {
    public Object result;
    public int label;
    public final o5.b1_2 owner;

    public FlowEmitContinuation(o5.b1_2 owner, Q7.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.o(null, this);
    }
}
