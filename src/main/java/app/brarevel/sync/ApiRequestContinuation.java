/*
 * Frame tied to a FlowStep. u keeps the value it receives, sets the high bit of label and calls
 * the step's o again with null and this frame.
 */
package app.brarevel.sync;

public final class ApiRequestContinuation extends S7.c_2 {

    public int label;

    public final FlowStep this$0;

    public Object result;

    public ApiRequestContinuation(FlowStep flowStep, Q7.c_2 continuation) {
        super(continuation);
        this.this$0 = flowStep;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;

        FlowStep flowStep = this.this$0;
        return flowStep.o((Object) null, this);
    }
}
