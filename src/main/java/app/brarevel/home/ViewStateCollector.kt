package app.brarevel.home

import app.brarevel.domain.model.Category
import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes the movie library's active-provider flows into its state: 1 (MovieLoadFailureCoroutine) the provider's
 * categories, listed with the user's groups under the parental rule, and the grid loaded again; 2
 * (LoadLibraryCoroutine) the parental level with the provider's unlocked categories.
 */
class ViewStateCollector(private val viewModel: MovieLibraryViewModel, private val variant: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (variant) {
            1 -> viewModel.listCategories(value as List<Category>)
            else -> {
                val (level, unlocked) = value as Pair<Int, Set<Long>>
                viewModel.applyParental(level, unlocked)
            }
        }
    }
}
