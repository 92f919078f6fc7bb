/*
 * Builds the item list for the series detail LazyColumn as a callable object that takes a
 * LazyListScope. It adds a back button item and a header item with the series data and callbacks.
 * A season picker follows when the series has seasons. For a selected season it adds a season
 * item, one item per visible episode, and a load-more item while some episodes are hidden.
 */
package app.brarevel.series

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.ExternalRatings
import app.brarevel.domain.model.Season
import app.brarevel.domain.model.Series
import app.brarevel.multiview.ListKeyAdapter as LambdaAdapter
import app.brarevel.sync2.LoadMoreEpisodesContent
import app.brarevel.sync2.SeasonPickerContent
import app.brarevel.sync4.EpisodeKeySelector
import app.channel.ui.BackButtonContent
import app.plugin.viewmodel.ListItemLambda

/**
 * Holds every value the items need so it can be handed to the LazyColumn as its content lambda;
 * episodes is the already limited subset, not the full season.
 */
internal class SeriesDetailLazyContent(
    val series: Series,
    val season: Season?,
    val onBackClick: () -> Unit,
    val isCompact: Boolean,
    val titleMaxWidth: Dp,
    val externalRatings: ExternalRatings,
    val isCasting: Boolean,
    val onEpisodeSelected: (Long) -> Unit,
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
        lazyListScope.item(content =
            BackButtonContent(accessory) as @Composable LazyItemScope.() -> Unit
        )
        lazyListScope.item(content =
            SeriesDetailItem(
                isCompact, titleMaxWidth, series, season, externalRatings,
                isLoadingRatings, onEpisodeSelected, resumeEpisode, onPlayClick,
                episodeCount, isCasting, onCastClick, onFavoriteClick
            ) as @Composable LazyItemScope.() -> Unit
        )
        // The picker is skipped for a series without seasons.
        if (series.seasons.isNotEmpty()) {
            lazyListScope.item(content =
                SeasonPickerContent(series, season, onSeasonSelected) as @Composable LazyItemScope.() -> Unit
            )
        }
        // With no selected season, no season or episode items are added.
        if (season != null) {
            lazyListScope.item(content =
                SeasonItem(season, 1) as @Composable LazyItemScope.() -> Unit
            )
            val posterUrl = series.posterUrl
            // Episode rows get the poster URL, falling back to the backdrop URL when the poster is
            // null.
            val dynamicBackgroundAsync = posterUrl ?: series.backdropUrl
            val itemsBuilder = EpisodeKeySelector()
            val episodeList = this.episodes
            val size = episodeList.size
            // Per-index keys and content types are supplied by these adapters over the same
            // episode list that the rows read.
            val listItem = LambdaAdapter(itemsBuilder, episodeList)
            val listItem2 = ListItemLambda(7, episodeList)
            lazyListScope.items(
                count = size,
                key = listItem,
                contentType = listItem2,
                itemContent = EpisodeListItem(
                    episodeList, dynamicBackgroundAsync, onDownloadClick, onShareClick,
                    isCompact
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
            // Shown only while the visible subset is shorter than the season: with 100 of 250
            // episodes shown the item appears, and at 250 of 250 it is gone. It receives the limit
            // state so it can raise the limit.
            if (episodeList.size < season.episodes.size) {
                lazyListScope.item(content =
                    LoadMoreEpisodesContent(visibleEpisodeLimit, season, episodeList) as @Composable LazyItemScope.() -> Unit
                )
            }
        }
    }
}
