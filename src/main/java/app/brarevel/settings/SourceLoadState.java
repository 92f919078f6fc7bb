/*
 * Keeps the resumed result and labelBits for a suspended AppDatabase.emit call; resuming stores
 * the result, sets the sign bit of labelBits and re-enters loader.emit(null, this).
 */
package app.brarevel.settings;

public final class SourceLoadState extends S7.ContinuationImpl {
    public Object result;
    public int labelBits;
    public final AppDatabase loader;

    public SourceLoadState(AppDatabase loader, Q7.Continuation continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.loader.emit(null, this);
    }
}
