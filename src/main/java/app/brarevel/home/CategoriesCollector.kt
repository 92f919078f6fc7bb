package app.brarevel.home

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import kotlin.coroutines.Continuation

/** Keeps the active provider's user-made movie categories (its groups, negated ids), which the category list shows after the provider's own. */
class CategoriesCollector(private val viewModel: MovieLibraryViewModel, continuation: Continuation<*>?) : suspend (List<Category>) -> Unit {
    override suspend fun invoke(categories: List<Category>) {
        viewModel.userCategories.value = categories.filter { it.type == ContentType.MOVIE }
    }
}
