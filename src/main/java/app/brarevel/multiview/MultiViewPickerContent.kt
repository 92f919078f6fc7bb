package app.brarevel.multiview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.ui.theme.AppColors
import app.chip.ContentSection

/**
 * The body of the slot picker: a search field, then either the categories (filtered by
 * [searchQuery] here) or, inside [MultiViewPickerState.selectedCategory], its channels (filtered
 * by the view model). The categories are the first commit's list (CategoryListContent, each item a CategoryItemComposable): a locked one is kept in
 * [lockedCategory], [pinError] cleared and [pinDialogShown] set, so the PIN is asked first.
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
    val inCategory = pickerState.selectedCategory != null
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            text = "Slot ${targetSlot + 1}",
            color = AppColors.TextSecondary,
            style = MaterialTheme.typography.labelLarge,
        )
        ContentSection.SearchField(
            value = searchQuery,
            onValueChange = onSearchChange,
            placeholder = if (inCategory) "Search channels" else "Search categories",
            modifier = Modifier.fillMaxWidth(),
            onClear = { onSearchChange("") },
        )
        val list = Modifier.fillMaxWidth().heightIn(max = 420.dp)
        when {
            pickerState.isLoading -> Text(text = "Loading…", color = AppColors.TextSecondary)
            !inCategory -> {
                val categories = filterPickerCategories(pickerState.categories, searchQuery)
                if (categories.isEmpty()) {
                    Text(text = "No categories", color = AppColors.TextSecondary)
                } else {
                    LazyColumn(list, verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        CategoryListContent(categories, onSelectCategory, 1, lockedCategory, pinError, pinDialogShown).invoke(this)
                    }
                }
            }
            else -> {
                val channels = if (pickerState.searchQuery.isBlank()) pickerState.channels else pickerState.filteredChannels
                if (channels.isEmpty()) {
                    Text(text = "No channels", color = AppColors.TextSecondary)
                } else {
                    LazyColumn(list, verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        items(channels, key = { it.id }) { channel ->
                            PickerRow(
                                title = if (channel.number > 0) "${channel.number}  ${channel.name}" else channel.name,
                                detail = channel.currentProgram?.title,
                                onClick = { onChannelSelected(channel) },
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun PickerRow(title: String, detail: String?, onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = AppColors.Card,
            contentColor = AppColors.TextPrimary,
            focusedContainerColor = AppColors.SurfaceFocused,
            focusedContentColor = AppColors.Heading,
        ),
    ) {
        Row(Modifier.padding(horizontal = 14.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text = title, modifier = Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
            if (detail != null) {
                Text(
                    text = detail,
                    modifier = Modifier.padding(start = 12.dp),
                    color = AppColors.TextSecondary,
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1,
                )
            }
        }
    }
}

/** The categories whose name holds [query] (case ignored, surrounding blanks dropped); all of them for a blank query. */
fun filterPickerCategories(categories: List<Category>, query: String): List<Category> {
    val trimmed = query.trim()
    if (trimmed.isEmpty()) return categories
    return categories.filter { it.name.contains(trimmed, ignoreCase = true) }
}
