/*
 * Continuation for LibraryBrowseRepository.browseLibrary. It keeps the query, search text, a
 * BrowseContext sink, the sort key, the items loaded so far and the limit, offset and total
 * counters across suspensions. Each resume records the delivered value and label, then calls
 * browseLibrary again with three nulls and this object.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.LibraryBrowseQuery;

import I4.BrowseContext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class LibraryBrowseMovieContinuation extends ContinuationImpl {
    public LibraryBrowseQuery query;
    public String searchText;
    public BrowseContext sink;
    public String sortKey;
    public List items;
    public int limit;
    public int offset;
    public int total;
    public Object result;
    public int label;
    public final LibraryBrowseRepository owner;

    public LibraryBrowseMovieContinuation(LibraryBrowseRepository libraryBrowseRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = libraryBrowseRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.browseLibrary(null, null, null, this);
    }
}
