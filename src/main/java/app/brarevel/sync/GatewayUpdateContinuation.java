package app.brarevel.sync;

/**
 * Resume frame for CategoryRepository.refreshCache. Zero and null arguments are placeholders on
 * resumption.
 */
public final class GatewayUpdateContinuation extends S7.c_2 {

    public Object result;

    public int label;

    public final CategoryRepository this$0;

    public GatewayUpdateContinuation(CategoryRepository categoryRepository, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = categoryRepository;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The sign bit flags that refreshCache is continuing a suspended call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshCache(0L, null, this);
    }
}
