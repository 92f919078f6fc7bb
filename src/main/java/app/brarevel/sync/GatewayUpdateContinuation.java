package app.brarevel.sync;

/**
 * Resume frame for CategoryRepository.renameCategory. Zero and null arguments are placeholders on
 * resumption.
 */
public final class GatewayUpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public final CategoryRepository this$0;

    public GatewayUpdateContinuation(CategoryRepository categoryRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = categoryRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags that renameCategory is continuing a suspended call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.renameCategory(0L, null, this);
    }
}
