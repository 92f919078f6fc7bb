/*
 * Continuation for CategoryRepository2.browseSeries. It keeps the query, search text, a
 * VodDuplicateSettings sink, the sort key, the items loaded so far and the limit, offset and total
 * counters while suspended. Each resume stores the delivered value and label, then calls
 * browseSeries again with three nulls and this object.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.LibraryBrowseQuery;

import I4.VodDuplicateSettings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class LibraryBrowseSeriesContinuation extends ContinuationImpl {
    public LibraryBrowseQuery query;
    public String searchText;
    public VodDuplicateSettings sink;
    public String sortKey;
    public List items;
    public int limit;
    public int offset;
    public int total;
    public Object result;
    public int label;
    public final CategoryRepository2 owner;

    public LibraryBrowseSeriesContinuation(CategoryRepository2 categoryRepository2, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = categoryRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.browseSeries(null, null, null, this);
    }
}
