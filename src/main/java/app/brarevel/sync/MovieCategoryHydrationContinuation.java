/*
 * Continuation for LibraryBrowseRepository.hydrateMovieCategory. It keeps the provider and
 * category ids, the force, refresh and cached flags, the page index, the retry count, the category
 * name and the loaded provider and hydration entities between suspensions.
 */
package app.brarevel.sync;

import app.brarevel.data.local.entity.MovieCategoryHydrationEntity;
import app.brarevel.data.local.entity.ProviderEntity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MovieCategoryHydrationContinuation extends ContinuationImpl {
    public long providerId;
    public long categoryId;
    public boolean force;
    public boolean refresh;
    public boolean cached;
    public int pageIndex;
    public int retryCount;
    public String categoryName;
    public ProviderEntity provider;
    public MovieCategoryHydrationEntity hydration;
    public Object result;
    public int label;
    public final LibraryBrowseRepository owner;

    public MovieCategoryHydrationContinuation(LibraryBrowseRepository libraryBrowseRepository, Continuation continuation) {
        super(continuation);
        this.owner = libraryBrowseRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        // Each resume calls hydrateMovieCategory again with zero or false for every parameter plus
        // this object, the only part of the call carried over from here.
        return this.owner.hydrateMovieCategory(0L, 0L, false, false, 0, false, this);
    }
}
