/*
 * Wraps one category deletion as a suspending job that ignores its scope and passes the provider
 * and category ids to the repository with both flags off.
 */
package app.brarevel.sync

import app.brarevel.data.local.entity.CategoryEntity
import kotlinx.coroutines.CoroutineScope

class CategoryDeleteJob(
    val repository: LibraryRepository,
    val providerId: Long,
    val category: CategoryEntity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repository.deleteCategory(providerId, category.categoryId, 18, isAdult = false, allowProviderFallback = false)
    }
}
