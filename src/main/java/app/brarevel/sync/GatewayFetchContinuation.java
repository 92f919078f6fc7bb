package app.brarevel.sync;

/**
 * Resume frame for GatewayFetcher.fetch. The zero, null and false arguments are placeholders on
 * resumption.
 */
public final class GatewayFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;

    public final GatewayFetcher this$0;

    public Object result;

    public GatewayFetchContinuation(GatewayFetcher gatewayFetcher, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = gatewayFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption so that fetch continues from its saved label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(0L, 0L, null, false, this);
    }
}
