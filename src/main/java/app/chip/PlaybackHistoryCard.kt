package app.chip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.ContentType
import coil3.compose.AsyncImage
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.ui.theme.AppColors as AppColorsKt

/**
 * Card de histórico de reprodução.
 *
 * @param progress Progresso da reprodução; a barra de progresso só aparece quando é maior que zero.
 * @param playbackHistory Item do histórico com dados de reprodução.
 */
class PlaybackHistoryCard(
    val progress: Float,
    val playbackHistory: PlaybackHistory,
) : Function4<BoxScope, Boolean, Composer, Int, Unit> {
    /**
     * changed carries the caller's stability bits. Bits 1 and 2 for scope are filled in below only
     * when the caller left them unset (and 6 == 0).
     */
    override fun invoke(scope: BoxScope, focused: Boolean, composer: Composer, changed: Int) {
        var maskedChanged = changed
        if ((maskedChanged and 6) == 0) {
            maskedChanged =
                maskedChanged or if (composer.changed(scope)) 4 else 2
        }

        // The whole body is skipped (V) when nothing relevant changed and skipping is allowed.
        if ((maskedChanged and 0x83) != 130 || !composer.skipping) {
            composer.invokeComposable(0) {
                with(scope) {
                    val zero = Modifier
                    // Outer Box node: content type label and poster
                    Box(Modifier.fillMaxSize().background(AppColorsKt.Card, RectangleShape), contentAlignment = Alignment.Center) {
                        // Content type label. Any content type other than LIVE, MOVIE, SERIES or
                        // SERIES_EPISODE throws while composing.
                        val contentTypeLabel = when (playbackHistory.contentType) {
                            ContentType.LIVE -> stringResource(2131755088)
                            ContentType.MOVIE -> stringResource(2131755867)
                            ContentType.SERIES, ContentType.SERIES_EPISODE -> stringResource(2131755869)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        Text(contentTypeLabel, color = AppColorsKt.TextPrimary, style = MaterialTheme.typography.titleLarge)
                        // Poster image; a null or blank poster URL skips the image.
                        val imageUrl = playbackHistory.posterUrl
                        if (imageUrl != null && !imageUrl.isBlank()) {
                            AsyncImage(ContentSection.rememberImageRequest(imageUrl), playbackHistory.title,
                                Modifier.fillMaxSize().clip(RoundedCornerShape(10.dp)))
                        }
                    }

                    // Gradient overlay at the bottom of the card: the full width and the bottom
                    // 55% of the card.
                    val bottomAlignment = Alignment.BottomCenter
                    val transparent = Color.Transparent
                    Box(zero.align(bottomAlignment).fillMaxWidth().fillMaxHeight(0.55f)
                        .background(Brush.verticalGradient(listOf(transparent, AppColorsKt.Scrim))))

                    // Text column with title + episode info. The bottom padding grows from 6 to
                    // 10 when a progress bar is shown, so the text clears the 3-unit bar.
                    Column(zero.align(Alignment.BottomStart).fillMaxWidth()
                        .padding(horizontal = 10.dp, vertical = if (progress > 0f) 10.dp else 6.dp),
                        verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        // Title text
                        Text(playbackHistory.title, color = AppColorsKt.Heading, style = MaterialTheme.typography.titleSmall,
                            maxLines = 1, overflow = TextOverflow.Ellipsis)
                        // Episode info
                        if (playbackHistory.contentType == ContentType.SERIES_EPISODE &&
                            playbackHistory.seasonNumber != null &&
                            playbackHistory.episodeNumber != null
                        ) {
                            Text(stringResource(2131755192, playbackHistory.seasonNumber!!, playbackHistory.episodeNumber!!),
                                color = AppColorsKt.TextSecondary, style = MaterialTheme.typography.labelMedium, maxLines = 1)
                        }
                    }

                    // Linear progress indicator: the full width and 3 high, anchored at the
                    // bottom, over a transparent track.
                    if (progress > 0f) {
                        val progressFraction = progress
                        LinearProgressIndicator({ progressFraction }, zero.align(bottomAlignment).fillMaxWidth().height(3.dp),
                            color = AppColorsKt.Accent, trackColor = transparent)
                    }
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
