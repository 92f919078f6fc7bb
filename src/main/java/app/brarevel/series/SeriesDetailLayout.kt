/*
 * Lays out the series detail screen inside a BoxWithConstraints: a backdrop image and a gradient
 * overlay sit at the top, and a LazyColumn drawn over them shows the content built by
 * SeriesDetailLazyContent. Width breakpoints pick the poster height, padding and title width. A
 * remembered episode limit caps how many of the selected season's episodes are passed on.
 */
package app.brarevel.series

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.ExternalRatings
import app.brarevel.domain.model.Season
import app.brarevel.domain.model.Series

@Composable
internal fun BoxWithConstraintsScope.SeriesDetailLayout(
    series: Series,
    selectedSeason: Season?,
    unwatchedEpisodeCount: Int,
    resumeEpisode: Episode?,
    externalRatings: ExternalRatings,
    isLoadingExternalRatings: Boolean,
    isCasting: Boolean,
    forceWideLayout: Boolean,
    onBackClick: () -> Unit,
    onCastClick: (Episode) -> Unit,
    onPlayClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    onDownloadClick: (Episode) -> Unit,
    onShareClick: (Episode) -> Unit,
    onEpisodeSelected: (Long) -> Unit,
    onSeasonSelected: (Season) -> Unit
) {
    // Wide mode is forced by the flag or chosen when the width is at least 900 dp; its inverse is
    // passed on as the compact flag.
    val isTabletOrDesktop = forceWideLayout || maxWidth >= 900.dp
    // Under 700 dp the height is 220 dp, from 700 up to 900 dp it is 280 dp, and wide mode gets
    // 420 dp. A forced wide layout under 700 dp still gets 220 dp because the first branch wins.
    val posterHeight = when {
        maxWidth < 700.dp -> 220.dp
        !isTabletOrDesktop -> 280.dp
        else -> 420.dp
    }
    val contentPadding = if (isTabletOrDesktop) PaddingValues(horizontal = 56.dp, vertical = 36.dp) else PaddingValues(horizontal = 16.dp, vertical = 20.dp)
    val titleMaxWidth = if (isTabletOrDesktop) 220.dp else 132.dp
    // Number of episodes shown before the "load more" item; reset when the season changes
    val visibleEpisodeLimit = remember(selectedSeason?.seasonNumber) { mutableStateOf(100) }
    // A null season yields an empty list, so the column shows no episodes.
    val allEpisodes = selectedSeason?.episodes.orEmpty()
    // take returns the whole list when the limit exceeds its size; with 250 episodes and the
    // starting limit of 100, the first 100 are shown.
    val visibleEpisodes = allEpisodes.take(visibleEpisodeLimit.value)

    ContentSection(
        model = rememberImagePainter(series.backdropUrl ?: series.posterUrl),
        contentDescription = series.name,
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(posterHeight)
            .align(Alignment.TopCenter)
    )

    // Drawn after the image with the same height, so the gradient from transparent to the backdrop
    // colors covers it.
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(posterHeight)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color.Transparent,
                        BackdropGradientMiddle,
                        BackdropGradientEnd
                    )
                )
            )
    )

    // Declared last, so it is drawn over the backdrop and gradient; the limit state goes in so the
    // list can raise it.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(1f),
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(24.dp),
        content = SeriesDetailLazyContent(
            series,
            selectedSeason,
            onBackClick,
            !isTabletOrDesktop,
            titleMaxWidth,
            externalRatings,
            isCasting,
            onEpisodeSelected,
            resumeEpisode,
            onPlayClick,
            unwatchedEpisodeCount,
            isLoadingExternalRatings,
            onCastClick,
            onFavoriteClick,
            onSeasonSelected,
            visibleEpisodes,
            onDownloadClick,
            onShareClick,
            visibleEpisodeLimit
        )
    )
}
