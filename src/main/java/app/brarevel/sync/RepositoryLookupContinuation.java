package app.brarevel.sync;

import app.brarevel.domain.model.Movie;

/**
 * Holds the state of a suspended lookupMovie call, keeping the movie across the suspension.
 */
public final class RepositoryLookupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final LibraryBrowseRepository source;
    public Movie movie;
    public Object result;
    public int label;

    public RepositoryLookupContinuation(LibraryBrowseRepository source, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.lookupMovie(null, this);
    }
}
