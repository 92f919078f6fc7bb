package app.brarevel.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.ui.theme.AppColors
import app.brarevel.ui.theme.LocalAppTypography
import kotlinx.coroutines.CoroutineScope

/**
 * What the first commit's [ChannelsScaffoldContent] reads of the channel list: the categories (the shown one, the
 * one asked for, the recent ones), the channels, and the lock and loading flags.
 */
data class ChannelListState(
    val displayCategory: Category? = null,
    val selectedCategory: Category? = null,
    val channels: List<Channel> = emptyList(),
    val isLoading: Boolean = false,
    val categories: List<Category> = emptyList(),
    val searchQuery: String = "",
    val lockVersion: Int = 0,
    val unlockedIds: Set<Long> = emptySet(),
    val recentCategories: List<Category> = emptyList(),
    val isRefreshing: Boolean = false,
    val isPinVerified: Boolean = false,
    val pendingFocus: Long? = null,
    val playingChannel: Channel? = null,
    val requestedCategory: Category? = null,
    val restoreFocus: Boolean = false,
)

/** The actions [ChannelsScaffoldContent] calls: the top bar's back and more, a category's opening, and the list it draws. */
class ChannelListActions(
    val onBack: () -> Unit,
    val onMore: () -> Unit,
    val openCategory: (Category) -> Unit,
    val channelList: @Composable () -> Unit,
)

/** The header's background while the categories load. */
internal val HeaderBackground = AppColors.Surface

/** A loading line. */
@Composable
internal fun LoadingText(text: String) {
    Text(text, color = AppColors.TextSecondary)
}

/** The list's title bar: back, [title] (and [subtitle]), and the more button labelled [moreLabel]. */
@Composable
internal fun ChannelListTopBar(title: String, onBack: () -> Unit, onMore: () -> Unit, compact: Boolean, moreLabel: String, subtitle: String?) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Button(onClick = onBack) { Text("←") }
        Text(title, Modifier.weight(1f), style = if (compact) LocalAppTypography.current.bodyLarge else LocalAppTypography.current.headlineSmall, color = AppColors.Heading)
        subtitle?.let { Text(it, color = AppColors.TextSecondary) }
        Button(onClick = onMore) { Text(moreLabel) }
    }
}

/** The list's empty state: [title] over [message]. */
@Composable
internal fun EmptyChannelsBox(title: String, message: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, style = LocalAppTypography.current.headlineSmall, color = AppColors.Heading)
        Text(message, color = AppColors.TextSecondary)
    }
}

/** The box round the list; a TV has no pull gesture, so it only holds [content]. */
@Composable
internal fun ChannelsRefreshBox(enabled: Boolean, onRefresh: () -> Unit, content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize()) { content() }
}

/** The list itself: the screen's channel list ([ChannelListActions.channelList]). */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun ChannelsListContent(
    isLocked: Boolean,
    showTitle: Boolean,
    scrollState: MutableState<Int>,
    actions: ChannelListActions,
    onCategorySelected: (Category, Int, Boolean, Boolean) -> Unit,
    state: MutableState<ChannelListState>,
    onItemClick: (Category) -> Unit,
    onRetry: (Channel) -> Unit,
    isCategoryLocked: (Category) -> Boolean,
    isLoading: MutableState<Boolean>,
    dialogCategory: MutableState<Category?>,
    selectedChannelState: MutableState<Channel?>,
    searchQuery: MutableState<String>,
    columnWeight: Float,
    isOffline: Boolean,
    visibleCategories: List<Category>,
    categoryIndexes: MutableMap<Long, Int>,
    firstVisibleOffset: MutableState<Int>,
    lastCategoryId: MutableState<Long?>,
    firstVisibleIndex: MutableState<Int>,
    pendingScrollIndex: Int?,
    recentIndexes: MutableMap<Long, Int>,
    coroutineScope: CoroutineScope,
    restoredScroll: MutableState<Boolean>,
    showEmptyState: Boolean,
    filterState: MutableState<Int>,
    sortState: MutableState<Int>,
    isRefreshing: MutableState<Boolean>,
    categoryState: MutableState<Int>,
    pageState: MutableState<Int>,
    pendingCategory: MutableState<Category?>,
    channel: Channel,
    isCompact: Boolean,
    maxWidth: Float,
    focusRequester: FocusRequester,
    visibleSelected: Category?,
    allResultsLocked: Boolean,
    hasBottomBar: Boolean,
    isSearchActive: MutableState<Boolean>,
    topPadding: Float,
    canOpenCategory: (Category) -> Boolean,
    expandedSections: Map<Long, Boolean>,
    elevation: Float,
    scrollTarget: MutableState<Long?>,
) {
    actions.channelList()
}
