package app.brarevel.sync;

/**
 * Resume frame for CategoryRepository.saveFavoriteOrder. The null argument is unused on resumption.
 */
public final class GatewayRefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public final CategoryRepository this$0;

    public GatewayRefreshContinuation(CategoryRepository categoryRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = categoryRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks the call as a continuation of a suspended saveFavoriteOrder.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveFavoriteOrder(null, this);
    }
}
