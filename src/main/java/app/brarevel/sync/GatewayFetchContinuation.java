/*
 * Frame for GatewayFetcher.fetch. u keeps its argument, flags label with the sign bit and
 * re-enters fetch with zeros, null, false and this frame.
 */
package app.brarevel.sync;

public final class GatewayFetchContinuation extends S7.c_2 {

    public int label;

    public final GatewayFetcher this$0;

    public Object result;

    public GatewayFetchContinuation(GatewayFetcher gatewayFetcher, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = gatewayFetcher;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(0L, 0L, null, false, this);
    }
}
