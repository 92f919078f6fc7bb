/*
 * Flow that, when collected, wraps the downstream collector in a LibraryFlowCollector and collects
 * the upstream flow into it, so every value passes through that collector on its way down. kind
 * chooses the movie setup for 0 and the series setup for any other value, and catalogParams and
 * secondName are cast to match.
 */
package app.brarevel.home;

import M7.Unit;
import Q7.Continuation;
import R7.CoroutineSingletons;
import app.brarevel.series.SeriesCatalogParams;
import app.brarevel.series.SeriesLibraryViewModel;
import p8.Flow;
import p8.FlowCollector;

import java.util.ArrayList;

public final class LibraryFlowProducer implements Flow {

    public final int kind;

    public final q8.n_2 upstream;
    public final Object catalogParams;
    public final ArrayList items;
    public final int categoryId;
    public final androidx.lifecycle.b0_2 secondName;

    /**
     * The parameters come in a different order from the fields: items is taken before
     * catalogParams.
     */
    public LibraryFlowProducer(q8.n_2 upstream, ArrayList items, Object catalogParams, int categoryId, androidx.lifecycle.b0_2 viewModel, int kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.items = items;
        this.catalogParams = catalogParams;
        this.categoryId = categoryId;
        secondName = viewModel;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (kind) {
            case 0:
                // catalogParams and secondName must be the movie types when kind is 0, and the
                // series types otherwise. A mismatch throws ClassCastException at collect time,
                // not at construction.
                LibraryFlowCollector emitCollector = new LibraryFlowCollector(collector, items, (MovieCatalogParams) catalogParams, categoryId, (MovieLibraryViewModel) secondName, 0);
                Object result = upstream.collect(emitCollector, continuation);
                // COROUTINE_SUSPENDED is passed up when upstream suspends; any other result is
                // replaced by Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                LibraryFlowCollector emitCollector2 = new LibraryFlowCollector(collector, items, (SeriesCatalogParams) catalogParams, categoryId, (SeriesLibraryViewModel) secondName, 1);
                Object result2 = upstream.collect(emitCollector2, continuation);
                return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : Unit.INSTANCE;
        }
    }
}
