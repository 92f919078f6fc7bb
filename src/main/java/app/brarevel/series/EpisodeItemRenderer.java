package app.brarevel.series;

import app.brarevel.domain.model.Episode;
import app.brarevel.domain.model.ExternalRatings;
import app.brarevel.domain.model.Season;
import app.brarevel.domain.model.Series;

/**
 * Composable lambda forwarding every captured episode argument to EpisodeDetailsSection.
 */
public final class EpisodeItemRenderer implements kotlin.jvm.functions.Function2 {
    public final Series $series;
    public final Season $season;
    public final Episode $episode;
    public final int $position;
    public final boolean $isLast;
    public final ExternalRatings $ratings;
    public final boolean $isSelected;
    public final kotlin.jvm.functions.Function0 $onPlay;
    public final kotlin.jvm.functions.Function1 $onToggleFavorite;
    public final kotlin.jvm.functions.Function1 $onToggleWatched;
    public final kotlin.jvm.functions.Function1 $onConfirmOverwrite;
    public final kotlin.jvm.functions.Function1 $onSelect;
    public final kotlin.jvm.functions.Function0 $onRequestSelection;
    public final kotlin.jvm.functions.Function1 $onShare;
    public final kotlin.jvm.functions.Function0 $onDismiss;
    public final int $$default;

    public EpisodeItemRenderer(Series series, Season season, Episode episode, int i10, boolean z8, ExternalRatings externalRatings, boolean z9, kotlin.jvm.functions.Function0 aVar, kotlin.jvm.functions.Function1 lVar, kotlin.jvm.functions.Function1 lVar2, kotlin.jvm.functions.Function1 lVar3, kotlin.jvm.functions.Function1 lVar4, kotlin.jvm.functions.Function0 aVar2, kotlin.jvm.functions.Function1 lVar5, kotlin.jvm.functions.Function0 aVar3, int i11, int i12) {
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
        // Only the last int is kept, as the default mask; the one before it is ignored.
        this.$$default = i12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer lVar = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        int x8 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // The default mask goes through K as well, so the callee sees the same parameters as
        // defaulted.
        int x9 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$default);
        kotlin.jvm.functions.Function1 lVar2 = this.$onSelect;
        kotlin.jvm.functions.Function1 lVar3 = this.$onShare;
        kotlin.jvm.functions.Function0 aVar = this.$onDismiss;
        SeriesScreensKt.EpisodeDetailsSection(this.$series, this.$season, this.$episode, this.$position, this.$isLast, this.$ratings, this.$isSelected, this.$onPlay, this.$onToggleFavorite, this.$onToggleWatched, this.$onConfirmOverwrite, lVar2, this.$onRequestSelection, lVar3, aVar, lVar, x8, x9);
        return kotlin.Unit.INSTANCE;
    }
}
