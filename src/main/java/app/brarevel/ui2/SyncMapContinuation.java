/*
 * Holds the resumption state of a suspended SyncMapCollector.emit call, with result for the
 * resumed value and label for progress.
 */
package app.brarevel.ui2;

public final class SyncMapContinuation extends S7.c_2 {
    public Object result;
    public int label;
    public final SyncMapCollector source;

    public SyncMapContinuation(SyncMapCollector collector, Q7.c_2 continuation) {
        super(continuation);
        this.source = collector;
    }

    /**
     * Saves the value, flags label and re-enters source.emit.
     */
    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call.
        this.label |= 0x80000000;
        return this.source.emit(null, this);
    }
}
