package app.brarevel.sync;

// Suspended state of CategoryRepository.addChannel.
public final class HydrationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final CategoryRepository this$0;

    public HydrationContinuation(CategoryRepository categoryRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = categoryRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells addChannel it is resuming. The zero and null arguments are placeholders.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.addChannel(0L, 0L, null, null, this);
    }
}
