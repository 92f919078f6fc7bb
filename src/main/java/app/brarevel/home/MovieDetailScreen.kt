package app.brarevel.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
 * is one) and back.
 */
@Composable
fun MovieDetailScreen(
    onPlay: (Movie, Long) -> Unit,
    onBack: () -> Unit,
    viewModel: MovieDetailViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    Box(Modifier.fillMaxSize().background(AppColors.Background).padding(48.dp)) {
        val movie = state.movie
        when {
            movie == null && state.isLoading -> Text(stringResource(R.string.loading_content), color = AppColors.TextSecondary)
            movie == null -> Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(state.error.orEmpty(), color = AppColors.Error)
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    ActionButton(stringResource(R.string.action_retry)) { viewModel.load() }
                    ActionButton(stringResource(R.string.action_back), onBack)
                }
            }
            else -> Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(movie.name, color = AppColors.Heading, fontSize = 32.sp)
                Text(
                    listOfNotNull(movie.year, movie.genre, movie.duration, movie.rating.takeIf { it > 0f }?.let { "★ $it" }).joinToString(" · "),
                    color = AppColors.TextSecondary
                )
                movie.plot?.let { Text(it, color = AppColors.TextPrimary, maxLines = 6) }
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    if (state.hasResume) {
                        ActionButton(stringResource(R.string.download_action_resume)) { onPlay(movie, state.resumePositionMs) }
                    }
                    ActionButton(stringResource(R.string.action_play)) { onPlay(movie, 0L) }
                    ActionButton(if (movie.isFavorite) "♥" else stringResource(R.string.action_add_favorite)) { viewModel.toggleFavorite() }
                    ActionButton(stringResource(R.string.action_back), onBack)
                }
                state.error?.let { Text(it, color = AppColors.Error) }
            }
        }
    }
}

@Composable
internal fun ActionButton(label: String, onClick: () -> Unit) {
    Surface(onClick = onClick) {
        Box(Modifier.background(AppColors.Card).padding(horizontal = 20.dp, vertical = 10.dp)) {
            Text(label, color = AppColors.TextPrimary)
        }
    }
}
