/*
 * Continuation for the static FeaturedItem.scroll. It keeps the viewport, the input and the X and
 * Y offsets while suspended. When resumed, it records the value, flags its state and re-enters
 * scroll with itself.
 */
package app.scroll;

public final class ScrollContinuation extends S7.ContinuationImpl {
    public o1.k_2 viewport;
    public final FeaturedItem item;
    public Object input;
    public int offsetX;
    public int offsetY;
    public Object result;
    public int state;

    public ScrollContinuation(FeaturedItem featuredItem, S7.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.item = featuredItem;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return FeaturedItem.scroll(this.item, null, null, this);
    }
}
