@file:JvmName("LiveTvScreens")

package app.brarevel.ui2

import app.brarevel.ui.theme.selectableSurfaceColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.ui.theme.AppColors
import app.brarevel.ui.theme.AppDimens
import app.brarevel.ui.theme.LocalAppTypography
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The "live_tv" route: the category rail on the left and the selected category's channels on the
 * right, both read from [HomeViewModel.uiState]. [categoryId] (the route argument) is selected once
 * the categories hold it; a channel click goes to [onPlayChannel] with the category it was chosen in.
 */
@Composable
fun LiveTvScreen(
    onPlayChannel: (Channel, Category?) -> Unit,
    categoryId: Long? = null,
    viewModel: HomeViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(categoryId) { viewModel.selectCategoryById(categoryId) }
    val channelList = rememberLazyListState()
    // The rows in view are reported, so the programmes airing now are read for them.
    LaunchedEffect(channelList) {
        snapshotFlow { channelList.layoutInfo.visibleItemsInfo.mapNotNull { it.key as? Long }.toSet() }
            .distinctUntilChanged()
            .collect { ids -> viewModel.onVisibleChannelsChanged(ids) }
    }
    val typography = LocalAppTypography.current
    Row(
        Modifier.fillMaxSize().background(AppColors.Background)
            .padding(start = AppDimens.ScreenPaddingStart, top = AppDimens.ScreenPaddingTop, end = AppDimens.ScreenPaddingEnd, bottom = AppDimens.ScreenPaddingBottom),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        LazyColumn(Modifier.width(AppDimens.RailWidth).fillMaxHeight(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            items(state.categories, key = { it.id }) { category ->
                val focused = remember { mutableStateOf(false) }
                Surface(
                    onClick = { viewModel.onCategoryClick(category) },
                    onLongClick = { viewModel.onCategoryLongClick(category) },
                    modifier = Modifier.fillMaxWidth().onFocusChanged { focused.value = it.isFocused },
                    colors = selectableSurfaceColors(category.id == state.selectedCategory?.id),
                ) {
                    CategoryCardContent(category.id == state.selectedCategory?.id, category.count == 0 && !category.isVirtual, category, false, focused)
                }
            }
        }
        Column(Modifier.fillMaxSize()) {
            Text(state.selectedCategory?.name ?: state.provider?.name.orEmpty(), style = typography.headlineSmall, color = AppColors.Heading)
            Spacer(Modifier.height(12.dp))
            val message = state.error ?: state.errorMessage
            when {
                message != null -> Text(message, color = AppColors.Error)
                state.isLoading || state.isLoadingCategories -> Text("…", color = AppColors.TextSecondary)
                else -> LazyColumn(Modifier.fillMaxSize(), state = channelList, verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    items(state.channels, key = { it.id }) { channel ->
                        LiveTvRow(
                            title = if (channel.number > 0) "${channel.number}  ${channel.name}" else channel.name,
                            detail = channel.currentProgram?.title,
                            selected = channel.id == state.playingChannelId,
                            onClick = { onPlayChannel(channel, state.selectedCategory) },
                            onLongClick = { viewModel.toggleChannelFavorite(channel) },
                            favorite = channel.id in state.favoriteChannelIds,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun LiveTvRow(title: String, detail: String?, selected: Boolean, onClick: () -> Unit, onLongClick: () -> Unit, favorite: Boolean = false) {
    val typography = LocalAppTypography.current
    Surface(onClick = onClick, onLongClick = onLongClick, modifier = Modifier.fillMaxWidth(), colors = selectableSurfaceColors(selected)) {
        Row(Modifier.padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), style = typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
            if (favorite) Text("★", color = AppColors.Highlight)
            if (detail != null) {
                Box(Modifier.padding(start = 8.dp)) { Text(detail, style = typography.bodySmall, color = AppColors.TextSecondary, maxLines = 1) }
            }
        }
    }
}


/** The Int a counter state holds. */
fun intValueOf(state: MutableState<*>): Int = (state.value as Number).toInt()
