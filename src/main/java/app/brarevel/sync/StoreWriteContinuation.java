/*
 * Apart from its ItemService, the frame stores only result and label, so no partial values are
 * kept in it across the pause.
 */
package app.brarevel.sync;

/**
 * Resume frame for ItemService.refresh, re-entering with a null argument after suspension.
 */
public final class StoreWriteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;

    public final ItemService this$0;

    public Object result;

    public StoreWriteContinuation(ItemService itemService, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = itemService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting bit 31 leaves the step stored in the lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refresh(null, this);
    }
}
