/*
 * Continuation object for SeriesLibraryViewModel.load, with slots typed for library data, a
 * string, a set, two lists and the view model.
 */
package app.brarevel.series;

import java.util.List;
import java.util.Set;

public final class LibraryViewModelContinuation extends S7.c_2 {
    public LibraryData L$0;
    public String L$1;
    public Set L$2;
    public List L$3;
    public List L$4;
    public Object L$5;
    public SeriesLibraryViewModel L$6;
    public Object result;
    public int label;
    public final SeriesLibraryViewModel this$0;

    public LibraryViewModelContinuation(SeriesLibraryViewModel seriesLibraryViewModel, S7.c_2 dVar) {
        super(dVar);
        this.this$0 = seriesLibraryViewModel;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The top bit of label is set before load is re-entered with a null argument and this
        // object.
        this.label |= Integer.MIN_VALUE;
        return SeriesLibraryViewModel.load(this.this$0, null, this);
    }
}
