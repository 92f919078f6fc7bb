/*
 * One callable class stands in for many small lambdas. The switch value chosen at construction
 * decides what each call does. Some branches write the cast argument into the shared state. Others
 * read that state to answer a question about a category, channel or provider. Branches that only
 * store return Unit, predicate branches return a Boolean, and branch 8 returns a provider. A
 * mismatched argument or state type makes the cast throw ClassCastException.
 */
package app.brarevel.ui2

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import input.InputSanitizer
import kotlin.math.abs

class StateUpdateFunction(private val state: MutableState<Any?>, private val switch: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (switch) {
            0 -> state.value = value as String
            1 -> state.value = value as Category?
            2 -> state.value = value as Boolean
            3 -> state.value = value as Boolean
            4 -> state.value = value as Channel?
            5 -> {
                val category = value as Category
                // An empty filter matches every category. Otherwise the match is a
                // case-insensitive substring test, so the filter "spo" keeps "Sports".
                return (state.value as ChannelListUiState).categoryFilter.isEmpty() ||
                    category.name.contains((state.value as ChannelListUiState).categoryFilter, ignoreCase = true)
            }
            6 -> {
                val category = value as Category
                var locked = false
                // Only adult or user-protected categories can lock. They lock only at protection
                // level 1 or 2, and only when the category's absolute id is not unlocked. For
                // example, level 2, id -5 and unlocked set {5} gives false.
                if (category.isAdult || category.isUserProtected) {
                    val level = (state.value as ChannelListUiState).parentalProtectionLevel
                    if (level in 1..2 &&
                        !(state.value as ChannelListUiState).unlockedCategoryIds.contains(abs(category.id))
                    ) {
                        locked = true
                    }
                }
                return locked
            }
            7 -> {
                val channel = value as Channel
                val selectedCategory = (state.value as ChannelListUiState).selectedCategory
                val categoryId = channel.categoryId
                val category = (state.value as ChannelListUiState).categories.firstOrNull { it.id == categoryId }
                val categoryUnlocked = categoryId != null &&
                    (state.value as ChannelListUiState).unlockedCategoryIds.contains(abs(categoryId))
                val selectedUnlocked = selectedCategory != null &&
                    (state.value as ChannelListUiState).unlockedCategoryIds.contains(abs(selectedCategory.id))
                // A channel counts as unlocked if either its own category or the selected category
                // is unlocked, compared by absolute id.
                val unlocked = categoryUnlocked || selectedUnlocked
                var locked = false
                // Protection may come from the channel itself, the selected category, or the
                // channel's own category as found in the state's category list.
                if (channel.isAdult || channel.isUserProtected || selectedCategory != null && selectedCategory.isAdult ||
                    selectedCategory != null && selectedCategory.isUserProtected || category != null && category.isAdult ||
                    category != null && category.isUserProtected
                ) {
                    val level = (state.value as ChannelListUiState).parentalProtectionLevel
                    if (level in 1..2 && !unlocked) {
                        locked = true
                    }
                }
                return locked
            }
            8 -> {
                val channel = value as Channel
                val provider = (state.value as ChannelListUiState).providers.firstOrNull { it.id == channel.providerId }
                // Falls back to the default provider when no listed provider has the channel's
                // provider id.
                return provider ?: (state.value as ChannelListUiState).defaultProvider
            }
            9 -> state.value = value as Boolean
            10 -> state.value = value as String?
            11 -> state.value = value as Category?
            12 -> state.value = value as Channel?
            13 -> state.value = value as String
            14 -> state.value = value as String?
            15 -> state.value = value as String
            16 -> {
                val category = value as Category
                // In this branch the state holds a protection level number rather than the UI
                // state.
                val level = (state.value as Number).toInt()
                return level in 1..2 && (category.isAdult || category.isUserProtected)
            }
            17 -> state.value = value as Boolean
            // Returns the dispose handle, so the effect clears the state when it leaves
            // composition.
            18 -> return (value as DisposableEffectScope).onDispose { state.value = null }
            // Branches 19 to 22, 25 and else sanitize with differing first arguments, with 22 and
            // 25 uppercasing first. Branches 23, 24, 27 and 28 use the other sanitizer calls.
            19 -> state.value = InputSanitizer.sanitize(32, value as String)
            20 -> state.value = InputSanitizer.sanitize(64, value as String)
            21 -> state.value = InputSanitizer.sanitize(16, value as String)
            22 -> state.value = InputSanitizer.sanitize(64, (value as String).uppercase())
            23 -> state.value = InputSanitizer.normalize(value as String)
            24 -> state.value = InputSanitizer.normalize(value as String)
            25 -> state.value = InputSanitizer.sanitize(128, (value as String).uppercase())
            26 -> state.value = value as String
            27 -> state.value = InputSanitizer.clean(value as String)
            28 -> state.value = InputSanitizer.clean(value as String)
            else -> state.value = InputSanitizer.sanitize(80, value as String)
        }
        return Unit
    }
}
