/*
 * Keeps one saved object for a suspended XtreamApi.stepL call; u re-enters stepL with this object.
 */
package app.brarevel.data.remote.xtream;

public final class XtreamFetchStepLContinuation extends S7.c_2 {
    Object L$0;
    int label;
    Object result;
    final XtreamApi this$0;

    public XtreamFetchStepLContinuation(XtreamApi $receiver, S7.c_2 completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object u(Object $result) {
        this.result = $result;
        // The sign bit marks the frame as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.stepL(this);
    }
}
