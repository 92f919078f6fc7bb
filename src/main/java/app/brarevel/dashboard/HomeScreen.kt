package app.brarevel.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.domain.model.AppHomeDashboardShelf
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Series
import app.brarevel.ui.theme.AppColors
import app.chip.ChannelCardItem
import app.chip.LiveShortcutItem

/**
 * The home dashboard: the hero entry, then each shelf the user keeps, in the user's order, that has
 * something in it.
 */
@Composable
fun HomeScreen(
    onOpenChannel: (Channel, Long?) -> Unit,
    onOpenFavoriteChannel: (Channel, Long?) -> Unit,
    onOpenShelf: (String) -> Unit,
    onOpenMovie: (Movie) -> Unit,
    onOpenSeries: (Series) -> Unit,
    onResume: (PlaybackHistory) -> Unit,
    onOpenSection: (DashboardActionType) -> Unit,
    viewModel: HomeViewModel = hiltViewModel(),
) {
    val stateHolder = viewModel.state.collectAsState()
    val state by stateHolder
    val recordingState = viewModel.dashboardShelvesMutable.collectAsState()
    val scheduledState = viewModel.recentItemsMutable.collectAsState()
    val recordingChannels by recordingState
    val scheduledChannels by scheduledState
    val recordingLabel = stringResource(R.string.player_recording)
    val scheduledLabel = stringResource(R.string.recording_summary_scheduled)
    // A channel being recorded, or with a recording scheduled, says so under its name.
    val recordingMark: (Channel) -> String? = { if (it.id in recordingChannels) recordingLabel else if (it.id in scheduledChannels) scheduledLabel else null }
    val snackbarHostState = remember { SnackbarHostState() }
    // The shelf dialog's flag; its save (browse2/HomeShelvesSave) stores the shelves and clears it.
    val showShelves = remember { mutableStateOf(false) }
    // A pending message shows once as a snackbar and is then cleared from the state.
    LaunchedEffect(state.userMessage) {
        ClearProviderNoticeLambda(stateHolder, snackbarHostState, viewModel)
    }
    Box(Modifier.fillMaxSize().background(AppColors.Background)) {
        if (state.provider == null && state.isLoading) {
            CenteredMessage(stringResource(R.string.home_loading_sections))
        } else {
            // The first commit's body (DashboardScreenContent): without a provider its retry panel, else the list
            // (DashboardLazyListContent) of the shelves that have something, each drawn by DashboardShelfContent with this
            // screen's actions (LocalHomeActions); the hero and Customise home above it.
            val onSelect: (InitialTab) -> Unit = remember(onOpenShelf) { { tab -> onOpenShelf(tabRoute(tab)) } }
            val favoriteToggle = remember { mutableStateOf<app.brarevel.ui.FavoriteToggleUi?>(null) }
            val recentRemove = remember { mutableStateOf<app.brarevel.ui.RecentRemoveUi?>(null) }
            val actions = HomeActions(onOpenChannel, onOpenFavoriteChannel, onOpenShelf, onOpenMovie, onOpenSeries, onResume, onOpenSection, recordingState, scheduledState, recordingMark)
            CompositionLocalProvider(LocalHomeActions provides actions) {
                Column(Modifier.fillMaxSize().padding(start = 48.dp, end = 48.dp, top = 24.dp), verticalArrangement = Arrangement.spacedBy(20.dp)) {
                    if (state.provider != null) {
                        FeatureCard(state.feature) { onOpenSection(state.feature.actionType) }
                        Surface(onClick = { showShelves.value = true }) {
                            Text(stringResource(R.string.home_shelves_customize), color = AppColors.Accent, modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp))
                        }
                    }
                    DashboardScreenContent(
                        state.provider, viewModel::refresh, onSelect, stateHolder, { uri -> onOpenShelf(uri.toString()) },
                        { name -> onSelect(InitialTab.valueOf(name)) }, viewModel, { _, _ -> }, favoriteToggle, recentRemove, { _, _ -> }, { _ -> },
                    ).invoke(this)
                }
            }
        }
        if (showShelves.value) {
            val onSave = remember(viewModel) { browse2.HomeShelvesSave(3, viewModel, showShelves) }
            ShelfCustomizationDialog(AppHomeDashboardShelf.normalizeForStorage(state.homeDashboardShelves), onSave) { showShelves.value = false }
        }
        SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter))
    }
}

@Composable
private fun CenteredMessage(text: String) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(text, color = AppColors.TextSecondary)
    }
}

@Composable
private fun FeatureCard(feature: DashboardFeature, onClick: () -> Unit) {
    Surface(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.background(AppColors.Panel).padding(24.dp)) {
            Text(feature.title, color = AppColors.Heading, fontSize = 28.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(feature.summary, color = AppColors.TextSecondary, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Text(feature.actionLabel, color = AppColors.Accent, modifier = Modifier.padding(top = 12.dp))
        }
    }
}

/** A shelf's heading; clicking it opens the whole section. */
@Composable
fun SectionTitle(title: String, onClick: () -> Unit) {
    Surface(onClick = onClick) {
        Text(title, color = AppColors.Heading, fontSize = 20.sp, modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp))
    }
}

/**
 * A shelf of channels under its heading (the first commit's home/DashboardShelfItem draws the favourite channels
 * through it); a channel being recorded, or with a recording scheduled, says so under its name ([HomeActions.recordingMark]).
 */
@Composable
fun SectionWithItems(title: String, channels: List<Channel>, onHeaderClick: () -> Unit, onChannelClick: (Channel) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        SectionTitle(title, onHeaderClick)
        // Each channel is the first commit's shelf item (app/chip/ChannelCardItem), its card [ChannelCard].
        val itemContent = ChannelCardItem(onChannelClick, channels)
        LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            items(channels.size) { index -> itemContent.invoke(this, index, currentComposer, 0) }
        }
    }
}

/** A channel's card on a shelf: its name, and under it whether it is being recorded ([HomeActions.recordingMark]). */
@Composable
fun ChannelCard(channel: Channel, onClick: () -> Unit) = ShelfCard(channel.name, LocalHomeActions.current.recordingMark(channel), onClick)

/** The live shortcuts' row (the first commit's home/DashboardShelfItem names it): its title with its subtitle beside it, then a card a shortcut. */
@Composable
fun TitledCardRow(title: String, subtitle: String, shortcuts: List<DashboardLiveShortcut>, onClick: (DashboardLiveShortcut) -> Unit) {
    if (shortcuts.isEmpty()) return
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        androidx.compose.foundation.layout.Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Bottom) {
            Text(title, color = AppColors.Heading, fontSize = 20.sp)
            Text(subtitle, color = AppColors.TextSecondary)
        }
        // Each shortcut is the first commit's shelf item (app/chip/LiveShortcutItem), its card [StatusCard].
        val itemContent = LiveShortcutItem(onClick, shortcuts)
        LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            items(shortcuts.size) { index -> itemContent.invoke(this, index, currentComposer, 0) }
        }
    }
}

/** A live shortcut's card: its content is the first commit's LiveShortcutContent (DashboardItemContent 0), its dot in the accent. */
@Composable
fun StatusCard(shortcut: DashboardLiveShortcut, onClick: () -> Unit) {
    Surface(onClick = onClick, modifier = Modifier.width(180.dp)) {
        Box(Modifier.background(AppColors.Card)) { LiveShortcutContent(shortcut, AppColors.Accent.value.toLong())(this, currentComposer, 0) }
    }
}

/** A titled row of cards, one per item, labelled by [label] and [detail]; empty rows are not drawn. */
@Composable
fun <T> ShelfRow(title: String, items: List<T>, label: (T) -> String, detail: (T) -> String?, onClick: (T) -> Unit) {
    if (items.isEmpty()) return
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, color = AppColors.Heading, fontSize = 20.sp)
        CardRow(items, label, detail, onClick)
    }
}

@Composable
private fun <T> CardRow(items: List<T>, label: (T) -> String, detail: (T) -> String?, onClick: (T) -> Unit) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        items(items) { item -> ShelfCard(label(item), detail(item)) { onClick(item) } }
    }
}

@Composable
private fun ShelfCard(label: String, detail: String?, onClick: () -> Unit) {
    Surface(onClick = onClick, modifier = Modifier.width(180.dp)) {
        Column(Modifier.background(AppColors.Card).padding(12.dp)) {
            Text(label, color = AppColors.TextPrimary, maxLines = 2, overflow = TextOverflow.Ellipsis)
            detail?.let { Text(it, color = AppColors.TextTertiary, maxLines = 1, fontSize = 12.sp) }
        }
    }
}

/** A shelf's heading with its open action beside it. */
@Composable
fun ActionRow(title: String, onOpen: () -> Unit) {
    androidx.compose.foundation.layout.Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, color = AppColors.Heading, fontSize = 20.sp)
        Surface(onClick = onOpen) {
            Text(stringResource(R.string.brarevel_action_open), color = AppColors.Accent, modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp))
        }
    }
}
