/*
 * Provide content lambdas for a lazy list item that show movies in a row: one lays out movie cards
 * in a horizontal lazy row spaced 12 dp apart, the other delegates to MediaRow.
 */
package app.brarevel.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.brarevel.domain.model.Movie

private fun ListItemContent(
    items: List<Movie>,
    onItemClick: (Movie) -> Unit,
): @Composable
/**
 * Each card's click passes its own movie to onItemClick.
 */
LazyItemScope.() -> Unit = {
    val horizontalArrangement = Arrangement.spacedBy(12.dp)
    LazyRow(
        horizontalArrangement = horizontalArrangement,
        content = { items(items) { movie -> MovieCard(movie, { onItemClick(movie) }) } },
    )
}

private fun MediaRowItemContent(
    items: List<Movie>,
    onItemClick: (Movie) -> Unit,
): @Composable
LazyItemScope.() -> Unit = {
    MediaRow(items = items, onItemClick = onItemClick)
}
