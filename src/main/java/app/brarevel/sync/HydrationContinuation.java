package app.brarevel.sync;

// Suspended state of CategoryRepository.hydrate.
public final class HydrationContinuation extends S7.c_2 {
    public int label;
    public Object result;
    public final CategoryRepository this$0;

    public HydrationContinuation(CategoryRepository categoryRepository, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = categoryRepository;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The sign bit tells hydrate it is resuming. The zero and null arguments are placeholders.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.hydrate(0L, 0L, null, null, this);
    }
}
