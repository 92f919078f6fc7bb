package app.brarevel.sync;

// Suspended state of CategoryRepository.hideCategory.
public final class GenericContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final CategoryRepository this$0;

    public GenericContinuation(CategoryRepository categoryRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = categoryRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so hideCategory ignores the 0L argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.hideCategory(0L, this);
    }
}
