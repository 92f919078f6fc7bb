/*
 * The frame keeps its CategoryRepository in this$0 so removeChannel is called back on the same
 * instance. It adds no saved fields beyond result and label.
 */
package app.brarevel.sync;

/**
 * Resume frame for CategoryRepository.removeChannel. Arguments passed on resumption are placeholders.
 */
public final class GatewayQueryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public final CategoryRepository this$0;

    public GatewayQueryContinuation(CategoryRepository categoryRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = categoryRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, leaving the low bits that hold the step untouched.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.removeChannel(0L, 0L, null, null, this);
    }
}
