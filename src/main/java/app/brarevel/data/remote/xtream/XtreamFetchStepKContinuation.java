/*
 * Keeps an int, a long and an object across a suspension of XtreamApi.stepK, resumed through u.
 */
package app.brarevel.data.remote.xtream;

public final class XtreamFetchStepKContinuation extends S7.c_2 {
    int I$0;
    long J$0;
    Object L$0;
    int label;
    Object result;
    final XtreamApi this$0;

    public XtreamFetchStepKContinuation(XtreamApi $receiver, S7.c_2 completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object u(Object $result) {
        this.result = $result;
        // The sign bit tells stepK this frame is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.stepK(null, 0, this);
    }
}
