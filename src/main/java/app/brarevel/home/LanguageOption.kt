package app.brarevel.home

import browse2.DotSeparatedLabels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.domain.model.ExternalRatings
import app.brarevel.domain.model.Movie
import app.brarevel.ui.theme.AppColors
import app.chip.CallbackAction
import app.brarevel.ui.VodVariantLabel
import androidx.compose.runtime.currentComposer
import app.brarevel.data.remote.jellyfin.OtherVariantLambda
import app.brarevel.util2.ValueUtils
import app.playback.CountryCodeNormalizer

/** The movie screens' shared pieces. */
object LanguageOption {
    /**
     * The address to open for a movie's trailer field: a web address as it is, a bare YouTube video
     * id as its watch page, nothing for a blank field.
     */
    @JvmStatic
    fun sanitizeUrl(trailer: String?): String? {
        val value = trailer?.trim().orEmpty()
        if (value.isEmpty()) return null
        if (value.startsWith("http://", ignoreCase = true) || value.startsWith("https://", ignoreCase = true)) return value
        // A video id is letters, digits, '-' and '_' only; anything else is not openable.
        if (!value.all { it.isLetterOrDigit() || it == '-' || it == '_' }) return null
        return "https://www.youtube.com/watch?v=$value"
    }

    /**
     * A movie's details: title, year, duration and rating, the outside ratings when [showRatings],
     * the movie's other copies to choose from, the genres, the plot, the actions (play, the trailer when the movie has one, add to
     * favourites, share, close) and the related
     * movies of [state].
     */
    @JvmStatic
    @Composable
    fun MovieDetailsContent(
        movie: Movie,
        showRatings: Boolean,
        movieId: Long,
        isOffline: Boolean,
        externalRatings: ExternalRatings,
        isLoading: Boolean,
        genres: List<*>,
        onPlay: () -> Unit,
        onShare: () -> Unit,
        onAdd: () -> Unit,
        onSelect: (Any?) -> Unit,
        onOpen: (Any?) -> Unit,
        onClose: () -> Unit,
        state: MovieDetailViewModel,
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(movie.name, color = AppColors.Heading, fontSize = 32.sp)
            // The first commit's dot-separated labels (browse2/NavComponents): year, genre, duration, rating (written as the series
            // details write theirs, the first commit's ValueUtils.formatRating).
            DotSeparatedLabels(listOfNotNull(movie.year, movie.genre.takeIf { genres.isEmpty() }, movie.duration, movie.rating.takeIf { it > 0f }?.let(ValueUtils::formatRating)))
            // The movie's other copies (its variants but the one shown, OtherVariantLambda), by label on one line (the first commit's
            // VodVariantLabel 5); the one chosen is shown and played (CallbackAction 6).
            if (movie.variants.size > 1) {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(movie.variants.filter { OtherVariantLambda(movie)(it) == true }) { variant ->
                        LabelButton(CallbackAction(6, state::selectVariant, variant)) { VodVariantLabel(5, variant).invoke(this, currentComposer, 0) }
                    }
                }
            }
            if (showRatings) CountryCodeNormalizer.RatingsRow(externalRatings, false, null)
            if (genres.isNotEmpty()) {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(genres) { genre -> LabelButton(genre.toString(), { onSelect(genre) }) }
                }
            }
            movie.plot?.let { Text(it, color = AppColors.TextPrimary, maxLines = 6) }
            if (isLoading) Text(stringResource(R.string.loading_content), color = AppColors.TextTertiary)
            // The Play button takes the focus once the movie is shown (the first commit's PlayButtonLogger).
            val playFocus = remember { FocusRequester() }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Offline, a movie can't be played or shared; it can still be kept.
                if (!isOffline) {
                    Box(Modifier.focusRequester(playFocus)) { ActionButton(stringResource(R.string.action_play), onPlay) }
                    @Suppress("UNCHECKED_CAST")
                    LaunchedEffect(movieId) { (PlayButtonLogger(playFocus, null) as suspend CoroutineScope.() -> Unit)(this) }
                }
                if (sanitizeUrl(movie.youtubeTrailer) != null) {
                    val context = LocalContext.current
                    ActionButton(stringResource(R.string.action_trailer)) { TrailerClickAction(movie, context, 0).invoke() }
                }
                ActionButton(if (movie.isFavorite) "♥" else stringResource(R.string.action_add_favorite), onAdd)
                if (!isOffline) ActionButton(stringResource(R.string.category_option_share), onShare)
                ActionButton(stringResource(R.string.action_back), onClose)
            }
            val related = state.uiState.collectAsState().value.relatedContent.filter { it.id != movieId }
            if (related.isNotEmpty()) {
                MediaRow(related) { onOpen(it) }
            }
        }
    }
}
