/*
 * Keeps a long and two objects across a suspension of XtreamApi.stepJ; u stores the result and
 * re-enters stepJ.
 */
package app.brarevel.data.remote.xtream;

public final class XtreamFetchStepJContinuation extends S7.c_2 {
    long J$0;
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final XtreamApi this$0;

    public XtreamFetchStepJContinuation(XtreamApi $receiver, S7.c_2 completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object u(Object $result) {
        this.result = $result;
        // The sign bit marks the frame as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.stepJ(0, this);
    }
}
