/*
 * Frame for LibraryRepository.saveSeries that keeps a Collection in L$0 and a Series in L$1
 * alongside label and result; u re-enters saveSeries with null and this object.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.Series;

import java.util.Collection;

// Suspended state of LibraryRepository.saveSeries.
public final class SeriesSaveContinuation extends S7.c_2 {
    public Collection L$0;
    public Series L$1;
    public Object result;
    public final LibraryRepository this$0;
    public int label;

    public SeriesSaveContinuation(LibraryRepository libraryRepository, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = libraryRepository;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveSeries(null, this);
    }
}
