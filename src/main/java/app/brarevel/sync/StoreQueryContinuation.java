/*
 * Frame for ItemService.queryItems, with a long and a String set from outside. u saves its
 * argument, flags label and calls queryItems with 0L, null and this frame.
 */
package app.brarevel.sync;

public final class StoreQueryContinuation extends S7.c_2 {

    public int label;

    public final ItemService this$0;

    public Object result;

    public long J$0;

    public String L$0;

    public StoreQueryContinuation(ItemService itemService, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = itemService;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.queryItems(0L, null, this);
    }
}
