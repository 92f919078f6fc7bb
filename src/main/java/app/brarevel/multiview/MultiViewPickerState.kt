/*
 * Holds the channel picker's screen state; every field has an empty or false default, so
 * MultiViewPickerState() is a blank, idle picker.
 */
package app.brarevel.multiview

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel

data class MultiViewPickerState(
    val categories: List<Category> = emptyList(),
    val selectedCategory: Category? = null,
    val channels: List<Channel> = emptyList(),
    val filteredChannels: List<Channel> = emptyList(),
    val searchQuery: String = "",
    val isLoading: Boolean = false,
)
