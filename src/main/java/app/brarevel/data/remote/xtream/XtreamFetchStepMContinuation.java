/*
 * Keeps a long and three objects across a suspension of XtreamApi.stepM, resumed through u.
 */
package app.brarevel.data.remote.xtream;

public final class XtreamFetchStepMContinuation extends S7.c_2 {
    long J$0;
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final XtreamApi this$0;

    public XtreamFetchStepMContinuation(XtreamApi $receiver, S7.c_2 completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object u(Object $result) {
        this.result = $result;
        // The sign bit tells stepM this frame is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.stepM(0L, this);
    }
}
