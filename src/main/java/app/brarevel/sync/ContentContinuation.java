package app.brarevel.sync;

import app.brarevel.domain.model.ContentType;

// Suspended state of CategoryRepository.createCategory.
public final class ContentContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long J$0;
    public int I$0;
    public String L$0;
    public String L$1;
    public ContentType L$2;
    public int label;
    public Object result;
    public final CategoryRepository this$0;

    public ContentContinuation(CategoryRepository categoryRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = categoryRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so createCategory ignores its placeholder arguments and
        // restores J$0, I$0 and the L$ slots.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createCategory(0L, null, null, this);
    }
}
