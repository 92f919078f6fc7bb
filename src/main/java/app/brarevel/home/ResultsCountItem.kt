/*
 * Shows a padded button whose label is a string resource formatted with the movie count and then
 * the series count. For example, 3 movies and 2 series pass 3 and 2 as the arguments.
 */
package app.brarevel.home

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.Series

@Composable
fun ResultsCountItem(movies: List<Movie>, series: List<Series>, onClick: () -> Unit) {
    LabelButton(
        stringResource(2131755643, movies.size, series.size),
        onClick,
        Modifier.padding(horizontal = 24.dp, vertical = 12.dp)
    )
}
