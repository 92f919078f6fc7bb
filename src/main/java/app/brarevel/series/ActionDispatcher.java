/*
 * Adapts a series detail screen to a two-argument function that Compose calls with a Composer and
 * an Integer. Each invoke passes the stored click callback, long-click callback and
 * SeriesDetailViewModel to SeriesScreensKt.SeriesDetailScreen.
 */
package app.brarevel.series;

public final class ActionDispatcher implements kotlin.jvm.functions.Function2 {
    public final int $r8$classId;
    public final kotlin.jvm.functions.Function1 $onClick;
    public final kotlin.jvm.functions.Function0 $onLongClick;
    public final SeriesDetailViewModel $target;

    /**
     * $r8$classId is taken from the last argument, and the callbacks and view model are reused
     * unchanged on every invoke.
     */
    public ActionDispatcher(kotlin.jvm.functions.Function1 lVar, kotlin.jvm.functions.Function0 aVar, SeriesDetailViewModel seriesDetailViewModel, int i, int i10) {
        this.$r8$classId = i10;
        this.$onClick = lVar;
        this.$onLongClick = aVar;
        this.$target = seriesDetailViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i10 = this.$r8$classId;
        androidx.compose.runtime.Composer lVar = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Every $r8$classId value, including any beyond 0 and 1, makes the same SeriesDetailScreen
        // call with the flags from updateChangedFlags(1).
        switch (i10) {
            case 0:
                SeriesScreensKt.SeriesDetailScreen(this.$onClick, this.$onLongClick, this.$target, lVar, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            case 1:
                SeriesScreensKt.SeriesDetailScreen(this.$onClick, this.$onLongClick, this.$target, lVar, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            default:
                SeriesScreensKt.SeriesDetailScreen(this.$onClick, this.$onLongClick, this.$target, lVar, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
