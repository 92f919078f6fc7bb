/*
 * Captures one episode's display data and callbacks so Compose can draw its details later. g casts
 * its first argument and passes every captured value, in constructor order, to
 * SeriesScreensKt.EpisodeDetailsSection along with two flag values.
 */
package app.brarevel.series;

import app.brarevel.domain.model.Episode;
import app.brarevel.domain.model.ExternalRatings;
import app.brarevel.domain.model.Season;
import app.brarevel.domain.model.Series;

public final class EpisodeItemRenderer implements b8.e_2 {
    public final Series $series;
    public final Season $season;
    public final Episode $episode;
    public final int $position;
    public final boolean $isLast;
    public final ExternalRatings $ratings;
    public final boolean $isSelected;
    public final b8.a_2 $onPlay;
    public final b8.c_2 $onToggleFavorite;
    public final b8.c_2 $onToggleWatched;
    public final b8.c_2 $onConfirmOverwrite;
    public final b8.c_2 $onSelect;
    public final b8.a_2 $onRequestSelection;
    public final b8.c_2 $onShare;
    public final b8.a_2 $onDismiss;
    public final int $$default;

    /**
     * The series, season, episode, position and isLast values come first, then the ratings and
     * selection state, then the callbacks; $$default is taken from the last int.
     */
    public EpisodeItemRenderer(Series series, Season season, Episode episode, int i10, boolean z8, ExternalRatings externalRatings, boolean z9, b8.a_2 aVar, b8.c_2 lVar, b8.c_2 lVar2, b8.c_2 lVar3, b8.c_2 lVar4, b8.a_2 aVar2, b8.c_2 lVar5, b8.a_2 aVar3, int i11, int i12) {
        this.$series = series;
        this.$season = season;
        this.$episode = episode;
        this.$position = i10;
        this.$isLast = z8;
        this.$ratings = externalRatings;
        this.$isSelected = z9;
        this.$onPlay = aVar;
        this.$onToggleFavorite = lVar;
        this.$onToggleWatched = lVar2;
        this.$onConfirmOverwrite = lVar3;
        this.$onSelect = lVar4;
        this.$onRequestSelection = aVar2;
        this.$onShare = lVar5;
        this.$onDismiss = aVar3;
        this.$$default = i12;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        d0.q_2 lVar = (d0.q_2) obj;
        ((Integer) obj2).getClass();
        // The first flag always comes from d0.r_2.K(1) and the second from d0.r_2.K($$default), so
        // only $$default varies between instances.
        int x8 = d0.r_2.K(1);
        int x9 = d0.r_2.K(this.$$default);
        b8.c_2 lVar2 = this.$onSelect;
        b8.c_2 lVar3 = this.$onShare;
        b8.a_2 aVar = this.$onDismiss;
        // The callbacks are handed over as captured and none is called here, so their effects
        // happen only if EpisodeDetailsSection triggers them.
        SeriesScreensKt.EpisodeDetailsSection(this.$series, this.$season, this.$episode, this.$position, this.$isLast, this.$ratings, this.$isSelected, this.$onPlay, this.$onToggleFavorite, this.$onToggleWatched, this.$onConfirmOverwrite, lVar2, this.$onRequestSelection, lVar3, aVar, lVar, x8, x9);
        return M7.A_2.a;
    }
}
