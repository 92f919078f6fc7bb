package app.brarevel.multiview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.ui.theme.AppColors

/**
 * The body of the slot picker: the slot's number, then the first commit's picker body (ChannelPickerContent): a
 * search field, then either the categories (filtered by [searchQuery]) or, inside
 * [MultiViewPickerState.selectedCategory], its channels (filtered by the view model). The categories are the first
 * commit's list (CategoryListContent, each item a CategoryItemComposable): a locked one is kept in [lockedCategory],
 * [pinError] cleared and [pinDialogShown] set, so the PIN is asked first.
 */
@Composable
fun MultiViewPickerContent(
    searchQuery: String,
    onSearchChange: (String) -> Unit,
    pickerState: MultiViewPickerState,
    targetSlot: Int,
    onSelectCategory: (Category) -> Unit,
    onChannelSelected: (Channel) -> Unit,
    lockedCategory: MutableState<Category?>,
    pinError: MutableState<String?>,
    pinDialogShown: MutableState<Boolean>,
) {
    // The view model keeps the channels its search kept apart from the category's.
    val state = if (pickerState.searchQuery.isBlank()) pickerState else pickerState.copy(channels = pickerState.filteredChannels)
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            text = "Slot ${targetSlot + 1}",
            color = AppColors.TextSecondary,
            style = MaterialTheme.typography.labelLarge,
        )
        ChannelPickerContent(searchQuery, onSearchChange, state, pickerState.selectedCategory, 1, onSelectCategory, onChannelSelected,
            rememberUpdatedState(searchQuery), lockedCategory, pinError, pinDialogShown).invoke(this, currentComposer, 0)
    }
}
