package app.brarevel.series;

import app.brarevel.domain.model.Episode;
import app.brarevel.domain.model.Series;

/**
 * Composable lambda that renders the series details section from captured values.
 */
public final class SeriesEpisodeLauncher implements kotlin.jvm.functions.Function2 {
    public final Series $series;
    public final Episode $episode;
    public final boolean $isWatched;
    public final boolean $allowPlay;
    public final kotlin.jvm.functions.Function1 $onPlay;
    public final kotlin.jvm.functions.Function0 $onConfirm;
    public final kotlin.jvm.functions.Function0 $onCancel;

    public SeriesEpisodeLauncher(Series series, Episode episode, boolean z8, boolean z9, kotlin.jvm.functions.Function1 lVar, kotlin.jvm.functions.Function0 aVar, kotlin.jvm.functions.Function0 aVar2, int i10) {
        this.$series = series;
        this.$episode = episode;
        this.$isWatched = z8;
        this.$allowPlay = z9;
        this.$onPlay = lVar;
        this.$onConfirm = aVar;
        this.$onCancel = aVar2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer lVar = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Passes the forced-recompose flag on; the incoming int from the caller is not used.
        int x8 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        kotlin.jvm.functions.Function1 onPlay = this.$onPlay;
        kotlin.jvm.functions.Function0 onConfirm = this.$onConfirm;
        kotlin.jvm.functions.Function0 onCancel = this.$onCancel;
        SeriesScreensKt.SeriesDetailsSection(this.$series, this.$episode, this.$isWatched, this.$allowPlay, onPlay, onConfirm, onCancel, lVar, x8);
        return kotlin.Unit.INSTANCE;
    }
}
