/*
 * Keeps one int and four objects saved while XtreamApi.stepE is suspended; u re-enters stepE with
 * this object.
 */
package app.brarevel.data.remote.xtream;

public final class XtreamFetchStepEContinuation extends S7.c_2 {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final XtreamApi this$0;

    public XtreamFetchStepEContinuation(XtreamApi $receiver, S7.c_2 completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object u(Object $result) {
        this.result = $result;
        // The sign bit tells stepE this frame is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.stepE(null, null, this);
    }
}
