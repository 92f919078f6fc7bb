package app.brarevel.sync;

import app.brarevel.domain.model.LibraryBrowseQuery;

import I4.BrowseContext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.List;

/**
 * Keeps the query, sink, movie and series id collections, results and paging counters across
 * suspensions of loadPage.
 */
public final class LibraryCollectionMovieContinuation extends ContinuationImpl {
    public LibraryBrowseQuery query;
    public String searchText;
    public BrowseContext sink;
    public Collection movieIds;
    public Collection seriesIds;
    public List results;
    public int limit;
    public int offset;
    public int pageCount;
    public int loadedCount;
    public long timestamp;
    public Object result;
    public int label;
    public final LibraryBrowseRepository owner;

    public LibraryCollectionMovieContinuation(LibraryBrowseRepository libraryBrowseRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = libraryBrowseRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadPage(null, this);
    }
}
