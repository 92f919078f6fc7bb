/*
 * Lets LibraryBrowseRepository.refreshMovieDetail stop and resume by holding two longs, the
 * presentation hint, the movie and provider entities, several Result.Companion references and the
 * repository in L$8 across each suspension.
 */
package app.brarevel.sync;

import app.brarevel.data.local.entity.MovieEntity;
import app.brarevel.data.local.entity.ProviderEntity;
import app.brarevel.domain.model.MovieDetailPresentationHint;
import app.brarevel.domain.model.Result;

// Suspended state of LibraryBrowseRepository.refreshMovieDetail.
public final class MovieDetailContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * J$0 and J$1 hold the long values kept across a suspension of refreshMovieDetail.
     */
    public long J$0;
    public long J$1;
    public MovieDetailPresentationHint L$0;
    public MovieEntity L$1;
    public ProviderEntity L$2;
    public Result.Companion L$3;
    public Result.Companion L$4;
    public Result.Companion L$5;
    public MovieEntity L$6;
    public Result.Companion L$7;
    public LibraryBrowseRepository L$8;
    public int label;
    public Object result;
    public final LibraryBrowseRepository this$0;

    public MovieDetailContinuation(LibraryBrowseRepository librarySyncRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = librarySyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // result keeps the value the awaited call resumed with, for refreshMovieDetail to read.
        this.result = obj;
        // The sign bit marks a resume, so refreshMovieDetail ignores the 0L, 0L and null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshMovieDetail(0L, 0L, null, this);
    }
}
