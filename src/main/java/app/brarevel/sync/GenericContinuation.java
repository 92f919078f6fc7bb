package app.brarevel.sync;

// Suspended state of CategoryRepository.refresh.
public final class GenericContinuation extends S7.c_2 {
    public int label;
    public Object result;
    public final CategoryRepository this$0;

    public GenericContinuation(CategoryRepository categoryRepository, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = categoryRepository;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so refresh ignores the 0L argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refresh(0L, this);
    }
}
