/*
 * Flow that wraps a source flow and, on each collect, passes the downstream collector through a
 * new MovieSeriesListMapper built with the stored tag and a variant chosen by mode. Modes 0 to 3
 * map to variants 1 to 4 and any other mode to 5, so mode 2 gives variant 3 and mode 9 gives 5.
 * Collections share nothing beyond the three final fields.
 */
package app.brarevel.sync;

public final class TagFlowSource implements kotlinx.coroutines.flow.Flow {

    public final int mode;

    public final kotlinx.coroutines.flow.Flow source;

    public final String tag;

    public TagFlowSource(kotlinx.coroutines.flow.Flow deferredStepRunner, String str, int i) {
        this.mode = i;
        this.source = deferredStepRunner;
        this.tag = str;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        switch (this.mode) {
            case 0:
                Object objCollect = this.source.collect(new MovieSeriesListMapper(collector, this.tag, 1), continuation);
                // A suspended source returns the COROUTINE_SUSPENDED marker unchanged; any other
                // result is replaced by Unit.
                return objCollect != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : objCollect;
            case 1:
                Object objCollect2 = this.source.collect(new MovieSeriesListMapper(collector, this.tag, 2), continuation);
                return objCollect2 != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : objCollect2;
            case 2:
                Object objCollect3 = this.source.collect(new MovieSeriesListMapper(collector, this.tag, 3), continuation);
                return objCollect3 != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : objCollect3;
            case 3:
                Object objCollect4 = this.source.collect(new MovieSeriesListMapper(collector, this.tag, 4), continuation);
                return objCollect4 != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : objCollect4;
            // Negative modes land here too and also get variant 5.
            default:
                Object objCollect5 = this.source.collect(new MovieSeriesListMapper(collector, this.tag, 5), continuation);
                return objCollect5 != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : objCollect5;
        }
    }
}
