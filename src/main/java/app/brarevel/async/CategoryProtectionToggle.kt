/*
 * Toggles a category from a provider's category list, chosen by mode: mode 0 flips its parental
 * protection in the selected-categories override map, and any other mode launches a visibility
 * change in the view model's scope. The override map holds only entries that differ from the
 * category's own protection flag.
 */
package app.brarevel.async

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CategoryProtectionToggle(
    val viewModel: ProviderCategoryViewModel,
    val category: CategoryControlItem,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val categoryModel = this.category.category
                val viewModel = this.viewModel
                // Adult categories cannot be toggled, so the call does nothing for them.
                if (!categoryModel.isAdult) {
                    val storageKey = categoryModel.key()
                    val userProtected = categoryModel.isUserProtected
                    val overrides = viewModel.selectedCategories
                    val currentToggleState = overrides.value[storageKey]
                    // The new state inverts the effective one, which is the override when present
                    // and the category's own flag otherwise. With userProtected false and no
                    // override, newState is true and gets stored; a second toggle gives false,
                    // equal to the flag, so the key is removed.
                    val newState = !(currentToggleState ?: userProtected)
                    // An override equal to the category's own setting is removed instead of stored.
                    overrides.update { current ->
                        if (newState == userProtected) {
                            current - storageKey
                        } else {
                            current + (storageKey to newState)
                        }
                    }
                }
                return
            }
            else -> {
                val viewModel = this.viewModel
                val item = this.category
                // The suspend call runs inside the launched coroutine, so invoke returns before
                // the visibility change is done.
                viewModel.viewModelScope.launch { toggleCategoryVisibilitySuspend(viewModel, item) }
                return
            }
        }
    }
}
