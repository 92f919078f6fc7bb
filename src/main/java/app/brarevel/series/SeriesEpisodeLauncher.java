/*
 * Captures a series, an episode, two flags and three callbacks so Compose can draw
 * SeriesScreensKt.SeriesDetailsSection later. g casts its first argument and passes them on with
 * the flag from d0.r_2.K(1).
 */
package app.brarevel.series;

import app.brarevel.domain.model.Episode;
import app.brarevel.domain.model.Series;

public final class SeriesEpisodeLauncher implements b8.e_2 {
    public final Series $series;
    public final Episode $episode;
    public final boolean $isWatched;
    public final boolean $allowPlay;
    public final b8.c_2 $onPlay;
    public final b8.a_2 $onConfirm;
    public final b8.a_2 $onCancel;

    /**
     * The first flag is stored as $isWatched and the second as $allowPlay; the callbacks are kept
     * as given and are not called here.
     */
    public SeriesEpisodeLauncher(Series series, Episode episode, boolean z8, boolean z9, b8.c_2 lVar, b8.a_2 aVar, b8.a_2 aVar2, int i10) {
        this.$series = series;
        this.$episode = episode;
        this.$isWatched = z8;
        this.$allowPlay = z9;
        this.$onPlay = lVar;
        this.$onConfirm = aVar;
        this.$onCancel = aVar2;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        d0.q_2 lVar = (d0.q_2) obj;
        ((Integer) obj2).getClass();
        int x8 = d0.r_2.K(1);
        b8.c_2 onPlay = this.$onPlay;
        b8.a_2 onConfirm = this.$onConfirm;
        b8.a_2 onCancel = this.$onCancel;
        SeriesScreensKt.SeriesDetailsSection(this.$series, this.$episode, this.$isWatched, this.$allowPlay, onPlay, onConfirm, onCancel, lVar, x8);
        return M7.A_2.a;
    }
}
