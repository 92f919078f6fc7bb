package app.brarevel.series

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.ExternalRatings
import app.brarevel.domain.model.Season
import app.brarevel.domain.model.Series

/**
 * Builds the items of the detail list: a header, the detail block, a season picker when seasons
 * exist, and the episode rows when a season is selected.
 */
internal class SeriesDetailLazyContent(
    val series: Series,
    val season: Season?,
    val onBackClick: () -> Unit,
    val isCompact: Boolean,
    val titleMaxWidth: Dp,
    val externalRatings: ExternalRatings,
    val isCasting: Boolean,
    val onEpisodeSelected: (Episode) -> Unit,
    val resumeEpisode: Episode?,
    val onPlayClick: () -> Unit,
    val episodeCount: Int,
    val isLoadingRatings: Boolean,
    val onCastClick: (Episode) -> Unit,
    val onFavoriteClick: () -> Unit,
    val onSeasonSelected: (Season) -> Unit,
    val episodes: List<Episode>,
    val onDownloadClick: (Episode) -> Unit,
    val onShareClick: (Episode) -> Unit,
    val visibleEpisodeLimit: MutableState<Int>
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(lazyListScope: LazyListScope) {
        val accessory = this.onBackClick
        lazyListScope.item {
            PremiumContent(19, accessory)
        }
        lazyListScope.item {
            SeriesDetailItem(
                isCompact, titleMaxWidth, series, season, externalRatings,
                isCasting, onEpisodeSelected, resumeEpisode, onPlayClick,
                episodeCount, isLoadingRatings, onCastClick, onFavoriteClick
            )
        }
        // The season picker is left out for a series with no seasons.
        if (series.seasons.isNotEmpty()) {
            lazyListScope.item {
                ComposableContent(series, season, onSeasonSelected, 14)
            }
        }
        if (season != null) {
            lazyListScope.item {
                BackupImporter(season, 1)
            }
            val posterUrl = series.posterUrl
            // Episode rows prefer the poster and fall back to the backdrop, the reverse of the
            // order used for the screen's backdrop image.
            val dynamicBackgroundAsync = posterUrl ?: series.backdropUrl
            val itemsBuilder = LambdaDispatcher(27)
            val episodeList = this.episodes
            // The row count comes from the visible episodes only, not from the whole season.
            val size = episodeList.size
            val listItem = LambdaAdapter(17, itemsBuilder, episodeList)
            val listItem2 = ListItemLambda(7, episodeList)
            lazyListScope.items(
                count = size,
                key = listItem,
                contentType = listItem2
            ) { index ->
                PlaybackRetryContext(
                    episodeList, dynamicBackgroundAsync, onDownloadClick, onShareClick,
                    isLoadingRatings
                )
            }
            // The "load more" item appears only while some of the season's episodes are still
            // hidden, and it is given the mutable limit so it can raise it.
            if (episodeList.size < season.episodes.size) {
                lazyListScope.item {
                    ComposableContent(visibleEpisodeLimit, season, episodeList, 15)
                }
            }
        }
    }
}
