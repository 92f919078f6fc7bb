/*
 * Carries a result and label for XtreamClient.fetch; each resume stores the delivered value, sets
 * label's sign bit, and re-enters fetch with nulls and itself.
 */
package app.brarevel.data.remote.xtream;

public final class XtreamFetchContinuation extends S7.c_2 {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final XtreamClient this$0;

    public XtreamFetchContinuation(XtreamClient xtreamClient, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = xtreamClient;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(null, null, this);
    }
}
