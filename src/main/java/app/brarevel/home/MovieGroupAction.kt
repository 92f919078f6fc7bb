/*
 * Applies a group change for one movie once a category is picked: kind 0 adds the movie to that
 * group, and any other kind removes it. Each call launches in viewModelScope and returns at once.
 */
package app.brarevel.home

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Movie
import kotlinx.coroutines.launch

internal class MovieGroupAction(
    private val kind: Int,
    private val viewModel: MovieLibraryViewModel,
    private val movie: Movie,
) : Function1<Category, Unit> {
    override fun invoke(category: Category) {
        if (kind == 0) {
            viewModel.viewModelScope.launch { viewModel.addMovieToGroup(category, movie) }
        } else {
            viewModel.viewModelScope.launch { viewModel.removeMovieFromGroup(category, movie) }
        }
    }
}
