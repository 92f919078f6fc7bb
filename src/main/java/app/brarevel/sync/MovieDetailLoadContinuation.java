/*
 * Continuation for LibraryBrowseRepository.resolveDuplicate. It keeps the Movie, its
 * MovieDetailPresentationHint and a BrowseContext sink across suspensions. Each resume records the
 * delivered value and label, then calls resolveDuplicate again with two nulls and this object.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.Movie;
import app.brarevel.domain.model.MovieDetailPresentationHint;

import I4.BrowseContext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MovieDetailLoadContinuation extends ContinuationImpl {
    public Movie movie;
    public MovieDetailPresentationHint hint;
    public BrowseContext sink;
    public Object result;
    public int label;
    public final LibraryBrowseRepository owner;

    public MovieDetailLoadContinuation(LibraryBrowseRepository libraryBrowseRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = libraryBrowseRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveDuplicate(null, null, this);
    }
}
