package app.brarevel.ui4

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.brarevel.domain.model.CategorySortMode
import app.brarevel.domain.model.ContentType
import app.brarevel.settings.SaveCategorySortMode as CategorySortUpdate
import app.brarevel.settings.dataStore
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda that writes a sort mode into the preferences data store under a key built per
 * category and content type.
 */
class SaveCategorySortMode(
    @JvmField val host: MainViewModel,
    @JvmField val categoryId: Long,
    @JvmField val contentType: ContentType,
    @JvmField val sortMode: CategorySortMode,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = host
        val type = contentType
        val preferences = viewModel.preferencesRepository
        // The key combines the category id and the enum name. For example, id 42 with a type named
        // LIVE gives "category_sort_42_LIVE". Renaming an enum constant orphans any saved values.
        val key = stringPreferencesKey("category_sort_" + categoryId + "_" + type.name)
        preferences.context.dataStore.edit(CategorySortUpdate(key, sortMode, null) as suspend (MutablePreferences) -> Unit)
    }
}
