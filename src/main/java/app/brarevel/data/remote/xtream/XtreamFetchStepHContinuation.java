/*
 * Keeps a long in J$0 and an object in L$0 across a suspension of XtreamApi.stepH, resumed through
 * u.
 */
package app.brarevel.data.remote.xtream;

public final class XtreamFetchStepHContinuation extends S7.c_2 {
    long J$0;
    Object L$0;
    int label;
    Object result;
    final XtreamApi this$0;

    public XtreamFetchStepHContinuation(XtreamApi $receiver, S7.c_2 completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object u(Object $result) {
        this.result = $result;
        // The sign bit marks the frame as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.stepH(null, this);
    }
}
