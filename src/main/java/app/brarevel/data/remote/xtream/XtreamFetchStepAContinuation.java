/*
 * Carries only label and result for a suspended XtreamApi.stepA call, which u re-enters with this
 * object.
 */
package app.brarevel.data.remote.xtream;

public final class XtreamFetchStepAContinuation extends S7.c_2 {
    int label;
    Object result;
    final XtreamApi this$0;

    public XtreamFetchStepAContinuation(XtreamApi $receiver, S7.c_2 completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object u(Object $result) {
        this.result = $result;
        // The sign bit marks the frame as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.stepA(this);
    }
}
