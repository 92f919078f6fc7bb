/*
 * Draws one episode as a rounded card: a 16:9 thumbnail with the episode label underneath and the
 * cover image over it when one is known, then the title, a meta line of number and duration, up to
 * two lines of plot, and a thin progress bar for a partly watched episode. EpisodeCard is
 * restartable. It records which inputs changed, skips its body when the composer allows, and
 * registers itself to run again with the same arguments. A remembered slot keeps the progress
 * provider between recompositions, so the indicator is not rebuilt unless the episode or its
 * duration changes.
 */
package app.playback

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Episode
import app.brarevel.series.ContentSection
import app.brarevel.series.rememberImagePainter
import app.brarevel.ui.theme.AppColors
import cards.CardParts
import cards.EpisodeProgress
import progress.PlaybackProgress as WatchProgress

/** An episode's card, moved unchanged out of the merged MediaUiUtils bundle (its library cases stay there). */
object EpisodeCards {
        @JvmStatic
        fun EpisodeCard(episode: Episode, modifier: Modifier, fallbackImageUrl: String?, composer0: Composer, changed: Int) {
            // This restart group must be closed by endRestartGroup on both the run path and the
            // skip path, or the composer's groups fall out of balance.
            val composer = composer0.startRestartGroup(1198189099)
            // Each compared argument adds one bit from a pair. episode adds 4 when the composer
            // sees a new instance and 2 otherwise, and fallbackImageUrl adds 256 or 128. modifier
            // is not compared here, so a change to it alone shows up only through the caller's
            // changed bits.
            val dirtyEpisode = changed or (if (composer.changedInstance(episode)) 4 else 2)
            val dirty = dirtyEpisode or (if (composer.changed(fallbackImageUrl)) 256 else 128)
            // Skips the body when nothing has changed and recomposition may be skipped; the
            // restart lambda set at the end re-runs the function later.
            if ((dirty and 0x93) != 146 || !composer.skipping) {
                composer.invokeComposable(0) {
                // narrow screens get a smaller thumbnail
                val thumbnailWidth =
                    if (LocalConfiguration.current.screenWidthDp.toFloat().compareTo(700f) < 0) 124f else 164f
                val durationMs = episode.durationSeconds * 1000L
                // The progress bar shows only after more than 5s of watching, with a known
                // duration, and while the episode is unfinished. durationSeconds 1500 gives
                // durationMs 1500000.
                val showProgress = episode.watchProgress > 5000L && durationMs > 0L &&
                        !WatchProgress.isFinished(episode.watchProgress, durationMs)
                var coverUrl = episode.coverUrl
                // A blank cover counts as missing, so the fallback image is used instead.
                if (coverUrl == null || coverUrl.isBlank()) {
                    coverUrl = null
                }
                // Blanks are cleared before the fallback is applied. A blank cover with a null
                // fallback therefore ends as null, and no image is drawn.
                if (coverUrl == null) {
                    coverUrl = fallbackImageUrl
                }
                // clip comes before background so the surface follows the 18dp corners. padding is
                // added last, so it insets the content and not the coloured surface.
                val clippedCard = modifier.fillMaxWidth(1.0f).clip(RoundedCornerShape(18.dp))
                val surface = AppColors.Surface
                val rectangleShape = RectangleShape
                val cardModifier = clippedCard.background(surface, rectangleShape).padding(16.dp)
                Box(cardModifier, contentAlignment = Alignment.TopStart) {
                val baseModifier = Modifier
                Column(baseModifier, Arrangement.Top, Alignment.Start) {
                Row(baseModifier, Arrangement.spacedBy(14.dp), Alignment.CenterVertically) {
                // The 1.7777778 ratio is 16:9, so a 164dp thumbnail is about 92dp tall and a 124dp
                // one about 70dp.
                val clippedThumbnail =
                    baseModifier.width(thumbnailWidth.dp).aspectRatio(1.7777778f).clip(RoundedCornerShape(12.dp))
                val surfaceVariant = AppColors.Card
                val thumbnailModifier = clippedThumbnail.background(surfaceVariant, rectangleShape)
                Box(thumbnailModifier, contentAlignment = Alignment.Center) {
                val episodeLabel = stringResource(2131755618, episode.episodeNumber)
                val typographyLocal = MaterialTheme.typography
                val labelStyle = typographyLocal.titleMedium
                val textSecondary = AppColors.TextSecondary
                // The label is drawn first and the cover after it in the same centred Box, so a
                // cover hides the label. Without a cover the label stays visible.
                Text(episodeLabel, color = textSecondary, style = labelStyle)
                if (coverUrl != null) {
                    // Each branch opens its own replace group with its own key, and the shared
                    // endReplaceGroup below closes whichever one was opened.
                    composer.startReplaceGroup(-1007538576)
                    ContentSection(rememberImagePainter(coverUrl), episode.title, Modifier.fillMaxSize())
                } else {
                    composer.startReplaceGroup(-1024182383)
                }
                composer.endReplaceGroup()
                }
                Column(baseModifier, Arrangement.spacedBy(6.dp), Alignment.Start) {
                val typographyLocal = MaterialTheme.typography
                val textSecondary = AppColors.TextSecondary
                val title = episode.title
                val titleStyle = typographyLocal.titleMedium
                Text(title, color = AppColors.TextPrimary, overflow = TextOverflow.Ellipsis, maxLines = 1, style = titleStyle)
                val numberLabel = stringResource(2131755619, episode.episodeNumber)
                val duration = episode.duration
                // A missing duration becomes an empty entry rather than being dropped from the
                // list.
                CardParts.MetaLine(listOf(numberLabel, duration ?: ""), null)
                var plot = episode.plot
                // A blank plot counts as missing, the same as a blank cover, so no empty two-line
                // text is drawn.
                if (plot == null || plot.isBlank()) {
                    plot = null
                }
                if (plot == null) {
                    composer.startReplaceGroup(-1711146704)
                } else {
                    composer.startReplaceGroup(-1711146703)
                    Text(plot, color = textSecondary, overflow = TextOverflow.Ellipsis, maxLines = 2,
                        style = typographyLocal.bodySmall)
                }
                composer.endReplaceGroup()
                }
                }
                if (showProgress) {
                    composer.startReplaceGroup(971818209)
                    // The provider is rebuilt only when the episode instance or durationMs
                    // changes. Otherwise the remembered EpisodeProgress is reused.
                    val progressInvalid = composer.changedInstance(episode) or composer.changed(durationMs)
                    var progressProvider = composer.rememberedValue()
                    if (progressInvalid || progressProvider === Composer.Empty) {
                        progressProvider = EpisodeProgress(episode, durationMs, 0)
                        composer.updateRememberedValue(progressProvider)
                    }
                    LinearProgressIndicator(
                        progressProvider as EpisodeProgress,
                        baseModifier.fillMaxWidth(1.0f).padding(top = 8.dp).height(3.dp),
                        color = AppColors.Accent, trackColor = AppColors.Card
                    )
                } else {
                    composer.startReplaceGroup(953763995)
                }
                composer.endReplaceGroup()
                }
                }
                }
            } else {
                composer.skipToGroupEnd()
            }
            // The restart lambda passes changed or 1. That sets bit 0, which is inside the 0x93
            // mask but absent from 146, so the skip test fails and the body always runs on a
            // restart.
            composer.endRestartGroup()?.updateScope { c, _ -> EpisodeCard(episode, modifier, fallbackImageUrl, c, changed or 1) }
        }
}
