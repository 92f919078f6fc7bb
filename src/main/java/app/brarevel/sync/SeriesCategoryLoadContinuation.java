/*
 * Continuation for CategoryRepository2.loadSeriesCategory. It keeps the category list, an id set,
 * the collector and flow values, a count and an index across suspensions. Each resume records the
 * delivered value and label, then calls loadSeriesCategory again with null and zero arguments and
 * this object.
 */
package app.brarevel.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;
import java.util.Set;

public final class SeriesCategoryLoadContinuation extends ContinuationImpl {
    public List categories;
    public Set ids;
    public b8.c_2 collector;
    public b8.f_2 flow;
    public int count;
    public int index;
    public Object result;
    public int label;
    public final CategoryRepository2 owner;

    public SeriesCategoryLoadContinuation(CategoryRepository2 categoryRepository2, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = categoryRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadSeriesCategory(null, 0, null, null, null, null, this);
    }
}
