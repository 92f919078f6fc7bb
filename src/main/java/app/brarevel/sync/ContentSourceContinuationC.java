/*
 * Holds a ContentSource plus the result and label of a suspended emit; u stores the result, sets
 * label's sign bit and calls emit again with itself.
 */
package app.brarevel.sync;

public final class ContentSourceContinuationC extends S7.c_2 {
    public final ContentSource source;
    public Object result;
    public int label;

    public ContentSourceContinuationC(ContentSource source, Q7.c_2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
