/*
 * Keeps two objects across a suspension of XtreamApi.stepR; u re-enters stepR with this object.
 */
package app.brarevel.data.remote.xtream;

public final class XtreamFetchStepRContinuation extends S7.c_2 {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final XtreamApi this$0;

    public XtreamFetchStepRContinuation(XtreamApi $receiver, S7.c_2 completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object u(Object $result) {
        this.result = $result;
        // The sign bit tells stepR this frame is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.stepR(null, null, this);
    }
}
