/*
 * Draws poster cards for films and series in Compose for TV. MovieCard and SeriesCard turn their
 * model into a poster url, title and caption and pass them to PosterCard, which draws the card.
 * PosterCard keeps two remembered flags, loaded and error, that the image's success and error
 * callbacks set. Those flags decide whether the title's initial is drawn under the image. A scrim
 * over the lower part keeps the title and caption readable. Each function takes a Composer and a
 * changed bitmask, skips its body when its inputs are unchanged, and registers itself to run again
 * with the same arguments.
 */
package app.playback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series
import app.brarevel.ui.theme.AppColors
import app.chip.ContentSection as ImageComponents
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import lambdas.StateFlagSetter

/**
 * A film's and a series' poster card (chip/MediaCard draws them), moved unchanged out of the merged MediaUiUtils
 * bundle (its library cases stay there): the poster, or the title's initial until it has loaded, under a scrim with the
 * title and its caption (a film's year; a series' release date, else its genre).
 */
object PosterCards {
        @JvmStatic
        fun MovieCard(movie: Movie, modifier: Modifier, composer0: Composer, changed: Int) {
            val composer = composer0.startRestartGroup(1553731001)
            // The movie's bit slot is 4 when its instance differs from the last composition and 2
            // when it is the same; the caller's bits for the other slots and the force bit come
            // from changed.
            val dirty = (if (composer.changedInstance(movie)) 4 else 2) or changed
            // The body is skipped only when the masked value is exactly 18: the movie is
            // unchanged, the caller's modifier bits include 16, the lowest bit is clear, and the
            // composer allows skipping. A restart passes changed or 1, so the masked value is odd
            // and the body always runs.
            if ((dirty and 0x13) != 18 || !composer.skipping) {
                // 3072 fills the modifier's bits in PosterCard, so PosterCard does not compare the
                // modifier itself, and the modifier never counts as changed there.
                PosterCard(movie.posterUrl, movie.name, movie.year, modifier, composer, 3072)
            } else {
                composer.skipToGroupEnd()
            }
            // endRestartGroup gives a scope only when the body read observable state; the lambda
            // re-runs this card with the force bit set.
            composer.endRestartGroup()?.updateScope { c, _ -> MovieCard(movie, modifier, c, changed or 1) }
        }

        @JvmStatic
        fun PosterCard(
            posterUrl: String?,
            title: String,
            subtitle: String?,
            modifier: Modifier,
            composer0: Composer,
            changed: Int
        ) {
            val composer = composer0.startRestartGroup(-1125135520)
            var dirty: Int
            // Each parameter has its own bit slot. When the caller already filled a slot, those
            // bits are reused; otherwise composer.changed compares the value with the last
            // composition.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(posterUrl)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(title)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(subtitle)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 2048 else 1024)
            }
            // 1170 is 2, 16, 128 and 1024 together, the pattern for all four parameters unchanged
            // with the force bit clear; any changed parameter or a forced restart redraws the
            // card.
            if ((dirty and 0x493) != 1170 || !composer.skipping) {
                val shape = RoundedCornerShape(12.dp)
                // (dirty and 0xe) == 4 means posterUrl changed. The loaded and error flags are
                // then recreated as false, so a new url never inherits the old image's state.
                val urlBits = dirty and 0xe
                // load and error flags reset whenever the poster url changes
                val urlChanged = urlBits == 4
                // Remembered values are read by position, so the loaded slot must come before the
                // error slot; swapping the order would swap the two states.
                var loadedSlot = composer.rememberedValue()
                val empty = Composer.Empty
                if (urlChanged || loadedSlot === empty) {
                    loadedSlot = mutableStateOf(false)
                    composer.updateRememberedValue(loadedSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val isLoaded = loadedSlot as MutableState<Boolean>
                val urlChangedForError = urlBits == 4
                var errorSlot = composer.rememberedValue()
                if (urlChangedForError || errorSlot === empty) {
                    errorSlot = mutableStateOf(false)
                    composer.updateRememberedValue(errorSlot)
                }
                @Suppress("UNCHECKED_CAST")
                val isError = errorSlot as MutableState<Boolean>
                // The initial letter placeholder shows until a non-blank url has loaded without
                // error.
                val showPlaceholder = !(posterUrl != null && !posterUrl.isBlank() && !isError.value && isLoaded.value)
                // Clipping comes before the background, so the card colour follows the rounded
                // corners.
                val posterModifier = modifier.clip(shape).background(AppColors.Card, RectangleShape)
                composer.invokeComposable(0) {
                Box(posterModifier, contentAlignment = Alignment.TopStart) {
                if (showPlaceholder) {
                    // The placeholder and empty branches use different group keys, so switching
                    // between them does not mix their remembered slots.
                    composer.startReplaceGroup(-516560504)
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // An empty title gives an empty placeholder.
                    val initial = title.take(1).uppercase()
                    val initialStyle = MaterialTheme.typography.titleLarge
                    Text(initial, color = AppColors.TextSecondary, style = initialStyle)
                    }
                } else {
                    composer.startReplaceGroup(-535704740)
                }
                composer.endReplaceGroup()
                // With a null or blank url no image is requested, the flags stay false, and the
                // initial stays visible.
                if (posterUrl != null && !posterUrl.isBlank()) {
                    composer.startReplaceGroup(-516150405)
                    val request = ImageComponents.rememberImageRequest(posterUrl)
                    val imageModifier = Modifier.fillMaxSize().clip(shape)
                    // Each handler is rebuilt only when its state object changes, as after a url
                    // change recreates the flags, so the callbacks always set the flags that the
                    // placeholder test reads.
                    val loadedChanged = composer.changed(isLoaded)
                    var successSlot = composer.rememberedValue()
                    if (loadedChanged || successSlot === empty) {
                        successSlot = StateFlagSetter(isLoaded, 23)
                        composer.updateRememberedValue(successSlot)
                    }
                    val onSuccess = successSlot as StateFlagSetter
                    val errorChanged = composer.changed(isError)
                    var errorHandlerSlot = composer.rememberedValue()
                    if (errorChanged || errorHandlerSlot === empty) {
                        errorHandlerSlot = StateFlagSetter(isError, 24)
                        composer.updateRememberedValue(errorHandlerSlot)
                    }
                    // Crop fills the whole card with the poster and cuts off whatever extends past
                    // the rounded shape.
                    AsyncImage(request, title, imageModifier, onSuccess = onSuccess as (AsyncImagePainter.State.Success) -> Unit,
                        onError = (errorHandlerSlot as StateFlagSetter) as (AsyncImagePainter.State.Error) -> Unit,
                        contentScale = ContentScale.Crop)
                } else {
                    composer.startReplaceGroup(-535704740)
                }
                composer.endReplaceGroup()
                val baseModifier = Modifier
                // The scrim covers the lower 52% of the card and fades from transparent to the
                // scrim colour.
                val scrimModifier = baseModifier.fillMaxWidth(1.0f).fillMaxHeight(0.52f).align(Alignment.BottomCenter)
                val gradientColors = arrayOf(Color.Transparent, AppColors.Scrim)
                Box(scrimModifier.background(Brush.verticalGradient(listOf(*gradientColors))))
                val captionModifier = baseModifier.align(Alignment.BottomStart).padding(14.dp)
                Column(captionModifier, Arrangement.spacedBy(2.dp), Alignment.Start) {
                val typographyLocal = MaterialTheme.typography
                val titleStyle = typographyLocal.labelSmall
                // The title is cut to two lines with an ellipsis, so long names do not push the
                // caption off the card.
                Text(title, color = AppColors.TextPrimary, overflow = TextOverflow.Ellipsis, maxLines = 2, style = titleStyle)
                val caption: String?
                if (subtitle != null && !subtitle.isBlank()) {
                    caption = subtitle
                } else {
                    caption = null
                }
                if (caption == null) {
                    // The two branches have distinct keys, so adding or removing the caption line
                    // keeps the Column's groups apart.
                    composer.startReplaceGroup(1457944126)
                } else {
                    composer.startReplaceGroup(1457944127)
                    val captionStyle = typographyLocal.labelSmall
                    Text(caption, color = AppColors.TextSecondary, overflow = TextOverflow.Ellipsis, maxLines = 1, style = captionStyle)
                }
                composer.endReplaceGroup()
                }
                }
                }
            } else {
                composer.skipToGroupEnd()
            }
            // A restart re-runs the card with the same four arguments and the force bit set.
            composer.endRestartGroup()?.updateScope { c, _ -> PosterCard(posterUrl, title, subtitle, modifier, c, changed or 1) }
        }

        @JvmStatic
        fun SeriesCard(series: Series, modifier: Modifier, composer0: Composer, changed: Int) {
            val composer = composer0.startRestartGroup(1956581167)
            val dirty = (if (composer.changedInstance(series)) 4 else 2) or changed
            if ((dirty and 0x13) != 18 || !composer.skipping) {
                val posterUrl = series.posterUrl
                val name = series.name
                val releaseDate = series.releaseDate
                // The release date is used as the subtitle, with the genre as a fallback when it
                // is null.
                PosterCard(posterUrl, name, releaseDate ?: series.genre, modifier, composer, 3072)
            } else {
                composer.skipToGroupEnd()
            }
            // As in MovieCard, the restart repeats the call with the series and modifier it was
            // given.
            composer.endRestartGroup()?.updateScope { c, _ -> SeriesCard(series, modifier, c, changed or 1) }
        }
}
