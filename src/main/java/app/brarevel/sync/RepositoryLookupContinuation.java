/*
 * Holds a LibrarySyncRepository with the movie, result and label of a suspended lookupMovie call;
 * u stores the result, sets label's sign bit and calls lookupMovie with itself.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.Movie;

public final class RepositoryLookupContinuation extends S7.c_2 {
    public final LibrarySyncRepository source;
    public Movie movie;
    public Object result;
    public int label;

    public RepositoryLookupContinuation(LibrarySyncRepository source, S7.c_2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.lookupMovie(null, this);
    }
}
