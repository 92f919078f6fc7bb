/*
 * Continuation for CategoryRepository2.fetchSeriesPage that holds only the resumed value and
 * label. Resuming calls fetchSeriesPage again with 0L, null, 0 and this object.
 */
package app.brarevel.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SeriesPageContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CategoryRepository2 owner;

    public SeriesPageContinuation(CategoryRepository2 categoryRepository2, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = categoryRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchSeriesPage(0L, null, 0, this);
    }
}
