/*
 * Frame for LibraryRepository.hydrateSeriesCategory: nine ints, a boolean, three longs and seven
 * references, among them a ProviderEntity, two SeriesCategoryHydrationEntity slots, a
 * StalkerCategoryClient and a Result, are kept with label and result between suspensions.
 */
package app.brarevel.sync;

import app.brarevel.data.local.entity.ProviderEntity;
import app.brarevel.data.local.entity.SeriesCategoryHydrationEntity;
import app.brarevel.data.remote.stalker.StalkerCategoryClient;
import app.brarevel.domain.model.Result;

// Suspended state of LibraryRepository.hydrateSeriesCategory.
public final class SeriesHydrationContinuation extends S7.c_2 {
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    public int I$5;
    public int I$6;
    public int I$7;
    public int I$8;
    public boolean Z$0;
    public long J$0;
    public long J$1;
    public long J$2;
    public ProviderEntity L$0;
    public Integer L$1;
    public SeriesCategoryHydrationEntity L$2;
    public v8.a_2 L$3;
    public StalkerCategoryClient L$4;
    public SeriesCategoryHydrationEntity L$5;
    public Result L$6;
    public int label;
    public Object result;
    public final LibraryRepository this$0;

    public SeriesHydrationContinuation(LibraryRepository libraryRepository, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = libraryRepository;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The top bit of label is set, then hydrateSeriesCategory is called again with this object
        // and zero, null and false values for its other seven parameters.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.hydrateSeriesCategory(0L, 0L, null, 0, null, null, false, this);
    }
}
