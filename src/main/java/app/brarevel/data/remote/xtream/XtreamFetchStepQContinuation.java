/*
 * Keeps three ints and three objects across a suspension of XtreamApi.stepQ; u stores the result
 * and re-enters stepQ.
 */
package app.brarevel.data.remote.xtream;

public final class XtreamFetchStepQContinuation extends S7.c_2 {
    int I$0;
    int I$1;
    int I$2;
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final XtreamApi this$0;

    public XtreamFetchStepQContinuation(XtreamApi $receiver, S7.c_2 completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object u(Object $result) {
        this.result = $result;
        // The sign bit tells stepQ this frame is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.stepQ(null, this);
    }
}
