package app.brarevel.sync;

/**
 * Resume frame for CategoryRepository.fetchEntries. The null argument is unused on resumption.
 */
public final class GatewayRefreshContinuation extends S7.c_2 {

    public Object result;

    public int label;

    public final CategoryRepository this$0;

    public GatewayRefreshContinuation(CategoryRepository categoryRepository, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = categoryRepository;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The high bit marks the call as a continuation of a suspended fetchEntries.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchEntries(null, this);
    }
}
