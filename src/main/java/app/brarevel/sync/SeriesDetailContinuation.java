/*
 * Frame for LibraryRepository.getSeriesDetail: two longs, a presentation hint, series and provider
 * entities, five untyped slots, a Result.Companion and an int are kept here between suspensions.
 */
package app.brarevel.sync;

import app.brarevel.data.local.entity.ProviderEntity;
import app.brarevel.data.local.entity.SeriesEntity;
import app.brarevel.domain.model.Result;
import app.brarevel.domain.model.SeriesDetailPresentationHint;

// Suspended state of LibraryRepository.getSeriesDetail.
public final class SeriesDetailContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long J$0;
    public long J$1;
    public SeriesDetailPresentationHint L$0;
    public SeriesEntity L$1;
    public ProviderEntity L$2;
    /**
     * L$3 to L$7 are typed Object, so code reading them back must cast to the type it stored.
     */
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object L$7;
    public Result.Companion L$8;
    public int I$0;
    public int label;
    public Object result;
    public final LibraryRepository this$0;

    public SeriesDetailContinuation(LibraryRepository libraryRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = libraryRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so the 0L, 0L and null arguments are not used.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getSeriesDetail(0L, 0L, null, this);
    }
}
