/*
 * Pins or unpins a live category for a provider in a stored id set, clears the selection and posts
 * a localized status message naming the category.
 */
package app.brarevel.ui2

import androidx.datastore.preferences.core.stringPreferencesKey
import app.brarevel.R
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import kotlinx.coroutines.flow.update

suspend fun pinCategory(
    viewModel: ChannelListViewModel,
    providerId: Long,
    category: Category,
    pinned: Boolean,
) {
    // For provider 7 the key is "pinned_categories_7_LIVE", which keeps pins separate for each
    // provider and content type; pinned sets the direction passed to toggleIdInSet.
    viewModel.settingsRepository.toggleIdInSet(
        stringPreferencesKey("pinned_categories_${providerId}_${ContentType.LIVE.name}"), category.id, pinned,
    )
    viewModel.clearSelection()
    viewModel.uiState.update {
        it.copy(
            message = viewModel.context.getString(
                if (pinned) R.string.category_pinned_status else R.string.category_unpinned_status,
                category.name,
            ),
        )
    }
}
