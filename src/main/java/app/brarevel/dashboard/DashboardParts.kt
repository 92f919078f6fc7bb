package app.brarevel.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.domain.model.AppHomeDashboardShelf
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Series
import app.brarevel.ui.theme.AppColors
import app.brarevel.home.DashboardShelfItem
import app.brarevel.playback3.DashboardHistoryOpener
import app.download.StreamInfo2
import app.download.UpdateUiState
import app.brarevel.sync2.UpdateCardContent

/*
 * The dashboard's parts that the first commit's DashboardLazyListContent (and DashboardScreenContent) call, lost from
 * the tree: the sections its actions open, the loading indicator, the warning and update panels, a shelf, a shortcut.
 */

/** The sections the dashboard's actions open. */
enum class InitialTab { CHANNELS, MOVIES, SERIES, SETTINGS, PROVIDERS }

/** The route of [tab] in the app's navigation (the providers are managed in Settings). */
fun tabRoute(tab: InitialTab): String = when (tab) {
    InitialTab.CHANNELS -> "live_tv"
    InitialTab.MOVIES -> "movies"
    InitialTab.SERIES -> "series"
    InitialTab.SETTINGS, InitialTab.PROVIDERS -> "settings"
}

/** The address of [tab] that the dashboard's section action opens (DashboardScreenContent): its route. */
fun mainFilterWriteUri(tab: InitialTab): android.net.Uri = android.net.Uri.parse(tabRoute(tab))

/**
 * The dashboard without a provider: the first commit's card ([DashboardSectionContent] 0, as wide as the screen
 * allows) over the message, Retry ([onRetry], the dashboard's refresh) and the providers' settings ([onOpenSettings]).
 */
@Composable
fun RetryPanel(onRetry: () -> Unit, onOpenSettings: () -> Unit) {
    BoxWithConstraints(Modifier.fillMaxWidth().padding(top = 48.dp), contentAlignment = androidx.compose.ui.Alignment.TopCenter) {
        DashboardSectionContent(onRetry, onOpenSettings, 0)(this)
    }
}

/** The card's body (DashboardSectionContent 0, lost wholly): the message, Retry and the providers' settings. */
@Composable
fun DashboardSectionCard(modifier: Modifier, onRetry: () -> Unit, onOpenSettings: () -> Unit) {
    Column(modifier.padding(24.dp), horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The message is the first commit's (TvContentRenderer 3, moved to DashboardEmptyLabel).
        Box { DashboardEmptyLabel().invoke(this, currentComposer, 0) }
        androidx.compose.foundation.layout.Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Surface(onClick = onRetry) {
                Text(stringResource(R.string.channels_action_refresh), color = AppColors.Accent, modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp))
            }
            Surface(onClick = onOpenSettings) {
                Text(stringResource(R.string.dashboard_manage_providers), color = AppColors.Accent, modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp))
            }
        }
    }
}

/** The loading indicator's sizes. */
object LoadingIndicatorSizes {
    val Inline: Dp = 32.dp
}

@Composable
fun PremiumLoadingIndicator(size: Dp) {
    CircularProgressIndicator(Modifier.size(size), color = AppColors.Accent)
}

/** A warning of the provider's last sync (a part it couldn't load). */
@Composable
fun WarningPanel(title: String, message: String) {
    Column(Modifier.fillMaxWidth().background(AppColors.Panel).padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(title, color = AppColors.Heading)
        Text(message, color = AppColors.TextSecondary, fontSize = 14.sp)
    }
}

/** The available release; while it can be downloaded or installed, that action ([HomeViewModel.downloadUpdate], [HomeViewModel.installDownloadedUpdate]); the update settings. */
@Composable
fun UpdateNoticeCard(notice: DashboardUpdateNotice, viewModel: HomeViewModel, onOpenSettings: () -> Unit) {
    Column(Modifier.fillMaxWidth().background(AppColors.Panel).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        val action = notice.downloadAction
        if (action == StreamInfo2.DownloadLatest || action == StreamInfo2.InstallLatest || action == StreamInfo2.InstallPermissionRequired) {
            // The version, the message and the button that follow the action are the first commit's update card
            // (sync2/UpdateCardContent); its button (tasks/UpdateClickAction) installs a downloaded release, else downloads it.
            UpdateCardContent(UpdateUiState(action, notice.latestVersionName), viewModel::downloadUpdate, viewModel::installDownloadedUpdate)
                .invoke(null, currentComposer, 0)
        } else {
            Text(stringResource(R.string.update_available_title, notice.latestVersionName), color = AppColors.Heading, fontSize = 20.sp)
        }
        Surface(onClick = onOpenSettings) {
            Text(stringResource(R.string.dashboard_update_settings), color = AppColors.Accent, modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp))
        }
    }
}

/** A shortcut of the dashboard's shortcut row (DashboardLazyListContent's mode 1, which nothing in the tree builds). */
@Composable
fun ShortcutButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Surface(onClick = onClick, modifier = modifier) { Box(Modifier.size(48.dp)) }
}

/** The home screen's actions and recording marks, which its shelves ([DashboardShelfContent]) take. */
class HomeActions(
    val onOpenChannel: (Channel, Long?) -> Unit,
    val onOpenFavoriteChannel: (Channel, Long?) -> Unit,
    val onOpenShelf: (String) -> Unit,
    val onOpenMovie: (Movie) -> Unit,
    val onOpenSeries: (Series) -> Unit,
    val onResume: (PlaybackHistory) -> Unit,
    val onOpenSection: (DashboardActionType) -> Unit,
    val recordingState: State<Set<Long>>,
    val scheduledState: State<Set<Long>>,
    val recordingMark: (Channel) -> String?,
)

/** The [HomeActions] of the home screen drawing the dashboard. */
val LocalHomeActions = staticCompositionLocalOf<HomeActions> { error("no home screen") }

/**
 * One shelf of the dashboard (DashboardLazyListContent draws each): the first commit's shelf item, the default label
 * of its R8-merged home/DashboardShelfContent moved unchanged to [DashboardShelfItem], which draws the shelf's title
 * and row from the dashboard state, opened through the home screen's actions ([LocalHomeActions]): a shelf's heading
 * its list, a favourite or recent channel in its context, a title its details, a continue-watching entry its resume.
 * The section and detail callbacks the list hands on are the lost screen's; the home screen's own open them.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
@Composable
fun LazyItemScope.DashboardShelfContent(
    shelf: AppHomeDashboardShelf,
    onSelect: (InitialTab) -> Unit,
    onShowCategorySource: (android.net.Uri, String) -> Unit,
    dashboardState: State<DashboardUiState>,
    onOpenSection: (InitialTab) -> Unit,
    onOpenDetail: (String) -> Unit,
    onFavoriteToggleIntent: (Favorite, Boolean) -> Unit,
    favoriteState: State<app.brarevel.ui.FavoriteToggleUi?>,
    recentState: State<app.brarevel.ui.RecentRemoveUi?>,
    onRemoveRecentIntent: (String) -> Unit,
    onOpenCategory: (android.net.Uri) -> Unit,
) {
    val home = LocalHomeActions.current
    // The item reads the states as the first commit's list held them, mutable ones (collectAsState's are). The
    // continue-watching rows with series entries open them through the first commit's DashboardHistoryOpener.
    val openHistory = remember(home, dashboardState) { DashboardHistoryOpener(home.onOpenSeries, home.onResume, dashboardState) }
    DashboardShelfItem(
        listOf(shelf), home.onOpenShelf, home.onOpenFavoriteChannel, dashboardState as MutableState<DashboardUiState>,
        openHistory, home.onResume, home.onOpenChannel, home.scheduledState as MutableState<Set<Long>>,
        home.recordingState as MutableState<Set<Long>>, home.onOpenMovie, home.onOpenSeries,
    ).invoke(this, 0, currentComposer, 0)
}
