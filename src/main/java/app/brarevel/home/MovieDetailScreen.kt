/*
 * Shows one movie from MovieDetailViewModel's state and turns taps into view-model calls. Two
 * effects, keyed on the view model, forward its one-shot play requests to onPlay and its error
 * events to a toast. The body has three states: loading text while nothing is shown yet, an error
 * with retry and back, or the details with resume and download buttons. shareMovie and
 * ActionButton are small helpers for that body.
 */
package app.brarevel.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.brarevel.domain.model.ExternalRatings
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.domain.model.Movie
import app.brarevel.ui.theme.AppColors

/**
 * One movie: title, year, genre, rating and plot, with play (from the resume position when there
 * is one), download and back.
 */
@Composable
fun MovieDetailScreen(
    onPlay: (Movie, Long) -> Unit,
    onBack: () -> Unit,
    viewModel: MovieDetailViewModel = hiltViewModel(),
    onOpenRelated: (Movie) -> Unit = {},
) {
    // Recomposes on every uiState update, so each branch below reflects the latest load or
    // refresh.
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    LaunchedEffect(viewModel) {
        // The view model emits a movie and start position once its stream is resolved; only then
        // does the screen open the player.
        viewModel.playRequests.collect { (movie, position) -> onPlay(movie, position) }
    }
    // A stream that can't be played says why, once.
    LaunchedEffect(viewModel) {
        viewModel.errorEvents.collect { android.widget.Toast.makeText(context, it.messageRes, android.widget.Toast.LENGTH_SHORT).show() }
    }
    Box(Modifier.fillMaxSize().background(AppColors.Background).padding(48.dp)) {
        val movie = state.movie
        // The order matters: with no movie, isLoading picks the loading text, and otherwise a
        // finished load left an error, such as "Movie 5 not found" with isLoading false.
        when {
            movie == null && state.isLoading -> Text(stringResource(R.string.loading_content), color = AppColors.TextSecondary)
            movie == null -> Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // The error may be null, which shows an empty line above the buttons.
                Text(state.error.orEmpty(), color = AppColors.Error)
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    ActionButton(stringResource(R.string.action_retry)) { viewModel.load() }
                    ActionButton(stringResource(R.string.action_back), onBack)
                }
            }
            else -> Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // hasResume is true only for a resume position above 0, so a movie never
                    // started shows no resume button.
                    if (state.hasResume) {
                        ActionButton(stringResource(R.string.download_action_resume)) { viewModel.play(state.resumePositionMs) }
                    }
                    ActionButton(stringResource(R.string.download_action_download)) { viewModel.downloadMovie() }
                }
                // Ratings show only when they differ from an empty ExternalRatings(); the details'
                // own play always starts from 0.
                LanguageOption.MovieDetailsContent(
                    movie = movie,
                    showRatings = state.externalRatings != ExternalRatings(),
                    movieId = movie.id,
                    isOffline = false,
                    externalRatings = state.externalRatings,
                    isLoading = state.isLoading,
                    // The genres show in the details line; this screen has no genre to open.
                    genres = emptyList<String>(),
                    onPlay = { viewModel.play(0L) },
                    onShare = { shareMovie(context, movie) },
                    onAdd = { viewModel.toggleFavorite() },
                    onSelect = { },
                    onOpen = { related -> (related as? Movie)?.let(onOpenRelated) },
                    onClose = onBack,
                    state = viewModel,
                )
                // A failed refresh keeps the stored movie and shows its error below the details.
                state.error?.let { Text(it, color = AppColors.Error) }
            }
        }
    }
}

// Hands the movie's title and trailer address to the system share sheet.
private fun shareMovie(context: Context, movie: Movie) {
    // Null parts are dropped, so a movie with no trailer shares only its title, and one with both
    // shares "title\naddress".
    val text = listOfNotNull(movie.name, LanguageOption.sanitizeUrl(movie.youtubeTrailer)).joinToString("\n")
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    // The new-task flag lets the chooser start from a context that is not an activity; runCatching
    // drops a failed start, such as no app handling the share.
    runCatching { context.startActivity(Intent.createChooser(send, movie.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
}

@Composable
internal fun ActionButton(label: String, onClick: () -> Unit) {
    Surface(onClick = onClick) {
        Box(Modifier.background(AppColors.Card).padding(horizontal = 20.dp, vertical = 10.dp)) {
            Text(label, color = AppColors.TextPrimary)
        }
    }
}
