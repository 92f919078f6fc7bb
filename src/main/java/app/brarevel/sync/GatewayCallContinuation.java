/*
 * Frame for CategoryRepository.loadAll. u records the value it was resumed with, sets label's sign
 * bit and calls loadAll again with zeros, this frame and null.
 */
package app.brarevel.sync;

public final class GatewayCallContinuation extends S7.c_2 {

    public Object result;

    public int label;

    public final CategoryRepository this$0;

    public GatewayCallContinuation(CategoryRepository categoryRepository, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = categoryRepository;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;

        CategoryRepository categoryRepository = this.this$0;
        return categoryRepository.loadAll(0L, 0L, this, null);
    }
}
