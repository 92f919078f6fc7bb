@file:JvmName("LiveTvScreens")

package app.brarevel.ui2

import app.brarevel.ui.theme.selectableSurfaceColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import app.brarevel.domain.model.PlayerSurfaceMode
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import app.brarevel.tasks.VisibleChannelIds
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.brarevel.multiview.MultiViewLaunchDialog
import app.brarevel.multiview.HomeViewModel as MultiViewViewModel
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.tv.material3.Button
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.RemoteShortcutPreferences
import app.brarevel.prefs.AppTier
import app.brarevel.ui.theme.AppColors
import app.brarevel.ui.theme.AppDimens
import app.brarevel.ui.dialog.TvDialog
import app.pin.PinCheckSuspend
import kotlinx.coroutines.CoroutineScope
import app.channel.ui.CategoryOptionsDialogs
import app.channel.ui.CloseButtonContent
import app.channel.ui.CreateGroupDialogs
import app.channel.ui.DeleteGroupDialogs
import app.channel.ui.HiddenItemsDialogs
import app.channel.ui.ScreenContent as LockedChannelContent
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.flow.map
import app.channel.ui.PinEntryDialogs
import app.channel.ui.ProgramListDialogs
import app.channel.ui.RenameDialogs
import app.brarevel.domain.model.Program
import app.guide.hasCatchUp
import app.channel.ui.ShowAfterDelay2
import app.channel.ui.TextActionButtons
import app.channel.ui.ChannelOptionsDialogs
import app.channel.ui.ToggleExpandCallback
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * The "live_tv" route: the category rail on the left and the selected category's channels on the
 * right, both read from [HomeViewModel.uiState]. [categoryId] (the route argument) is selected once
 * the categories hold it; a channel click goes to [onPlayChannel] with the category it was chosen in.
 * A protected category asks the PIN first (the view model's pending prompt); a long press on a
 * provider category opens its menu (pin, hide, lock), one on a favourite group its menu (rename, hide,
 * each through its dialog), one on a channel its menu (favourite, hide, its programme list, whose archived programmes [onPlayArchive] plays).
 * The search field narrows the channels by name; hidden channels can all be shown again.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LiveTvScreen(
    onPlayChannel: (Channel, Category?) -> Unit,
    categoryId: Long? = null,
    viewModel: HomeViewModel = hiltViewModel(),
    onNavigate: (String) -> Unit = {},
    onPlayArchive: (Channel, Program, Category?) -> Unit = { _, _, _ -> },
) {
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(categoryId) { viewModel.selectCategoryById(categoryId) }
    // Whether the new group's name dialog is open.
    val creatingGroup = remember { mutableStateOf(false) }
    // The state as the screen's key and back handlers read it.
    val stateHolder = remember { mutableStateOf(state) }
    stateHolder.value = state
    // A category waiting to be selected (the route's, before the categories came) is selected once they hold it (CategoryStateCollector).
    val categoryRail = rememberLazyListState()
    val pendingCategoryId = remember { mutableStateOf<Any?>(null) }
    pendingCategoryId.value = viewModel.selectedIdFlow.collectAsState().value
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(categoryRail) { CategoryStateCollector(categoryRail, stateHolder as MutableState<Any?>, pendingCategoryId, viewModel).invoke(this) }
    // Back closes one open layer at a time (DismissOverlayAction); this screen has no dropdown,
    // sheet, panel or expanded section of its own, so those layers stay closed.
    val closedLayer = remember { mutableStateOf(false) }
    val noPick = remember { mutableStateOf<Any?>(null) }
    BackHandler(enabled = state.menuOpen || state.dialogOpen || state.pendingPrompt != null || state.overlayOpen) {
        DismissOverlayAction(viewModel, false, closedLayer, closedLayer, closedLayer, closedLayer, noPick, noPick, noPick, noPick, stateHolder, closedLayer).invoke()
    }
    // While a channel is moved (its menu's Move), Back ends the move as OK does: ViewModelAction 5 saves the order.
    BackHandler(enabled = state.channelsLocked) { ViewModelAction(viewModel, 5).invoke() }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The channel or category in focus, which the remote's color keys act on (RemoteKeyHandler, as the user set them up).
    val shortcutTarget = remember { mutableStateOf<SelectionTarget?>(null) }
    val focusedChannelId = rememberSaveable { mutableStateOf<Long?>(null) }
    val shortcutPreferences = viewModel.settings.remoteShortcutPreferences.collectAsState(RemoteShortcutPreferences())
    val openedChannel = remember { mutableStateOf<ChannelTarget?>(null) }
    val programmesChannel = remember { mutableStateOf<Channel?>(null) }
    val splitScreenChannel = remember { mutableStateOf<ChannelTarget?>(null) }
    val channelTitle = { channel: Channel -> channel.name }
    val focusedChannel = remember { mutableStateOf<Channel?>(null) }
    // The hidden channels and hidden categories dialogs (the first commit's HiddenItemsDialogs) are open.
    val hiddenChannelsShown = remember { mutableStateOf(false) }
    val hiddenCategoriesShown = remember { mutableStateOf(false) }
    val unlockChannel = remember { mutableStateOf<Channel?>(null) }
    val unlockRequested = remember { mutableStateOf(false) }
    val unlockError = remember { mutableStateOf<String?>(null) }
    // The channel parked for the PIN prompt goes once the prompt closes (ResetValueUpdater).
    LaunchedEffect(unlockRequested.value) {
        @Suppress("UNCHECKED_CAST")
        (ResetValueUpdater(null, unlockChannel, unlockRequested.value) as suspend (CoroutineScope) -> Unit)(this)
    }
    // The PIN prompt of a locked channel closes when the list it was opened from empties (ClearEmptyFlagAction).
    LaunchedEffect(state.channels.isEmpty()) {
        @Suppress("UNCHECKED_CAST")
        (ClearEmptyFlagAction(unlockRequested, stateHolder, null) as suspend (CoroutineScope) -> Unit)(this)
    }
    // The focus moving into a category's channels (CategoryToggleAction on its Right key, ReconcileSelectionSuspend once a
    // category chosen so is shown): the category waiting for it, the list that holds it and each channel row's requester.
    val focusCategoryId = remember { mutableStateOf<Long?>(null) }
    val focusTargetName = remember { mutableStateOf<String?>(null) }
    val focusTarget = remember { mutableStateOf<TargetKind?>(null) }
    val focusRequests = remember { mutableStateOf(0) }
    val channelRequesters = remember { mutableMapOf<Long, FocusRequester>() }
    LaunchedEffect(state.selectedCategory?.id, state.isLoading) {
        @Suppress("UNCHECKED_CAST")
        if (!state.isLoading) (ReconcileSelectionSuspend(focusCategoryId, stateHolder, scope, focusedChannelId, focusTargetName, focusTarget, focusRequests, channelRequesters, null) as suspend (CoroutineScope) -> Unit)(this)
    }
    // A category selected for the user (the default one, isSelectionPending) hands the focus to its first channel once
    // its channels are read, and the flag drops (SelectChannelSuspend).
    LaunchedEffect(state.isSelectionPending, state.isLoading, state.isSyncing) {
        @Suppress("UNCHECKED_CAST")
        (SelectChannelSuspend(state.isLoading, state.refreshPending, viewModel, stateHolder, focusedChannelId, focusTargetName, focusTarget, focusRequests, null) as suspend (CoroutineScope) -> Unit)(this)
    }
    // The list's messages (a favourite added, a category locked, an order saved ...) show once as a snackbar (ActiveSourceLoader).
    val snackbarHost = remember { SnackbarHostState() }
    LaunchedEffect(state.message) { ActiveSourceLoader(stateHolder, snackbarHost, viewModel).load() }
    val lockCategory = remember { mutableStateOf<Category?>(null) }
    // The category focused last and each category row's requester.
    val focusedCategoryId = remember { mutableStateOf<Long?>(null) }
    val categoryRequesters = remember { mutableMapOf<Long, FocusRequester>() }
    // A row's requester goes once its channel or category is no longer listed (RetainChannelsSuspend, RetainCategoriesSuspend).
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(state.channels) { (RetainChannelsSuspend(channelRequesters, stateHolder, null) as suspend (CoroutineScope) -> Unit)(this) }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(state.categories) { (RetainCategoriesSuspend(categoryRequesters, stateHolder, null) as suspend (CoroutineScope) -> Unit)(this) }
    // A locked category's click parks it here (CategorySelectAction) and raises the body's one prompt flag, as a locked
    // channel's click does (unlockRequested); the category is then selected (the view model asks the PIN for it).
    val promptCategory = remember { mutableStateOf<Category?>(null) }
    if (unlockRequested.value && promptCategory.value != null) {
        LaunchedEffect(Unit) {
            promptCategory.value?.let(viewModel::selectCategory)
            promptCategory.value = null
            unlockRequested.value = false
        }
    }
    // Once nothing is open over the lists the focus goes back to the one that held it (AutoSelectFilterAction picks
    // it: the channel focused last, the category focused last, else the first channel or category), and it moves
    // there for each request (FavoriteToggleJob).
    LaunchedEffect(state.overlayOpen, state.menuOpen, state.dialogOpen, state.pendingPrompt, creatingGroup.value, state.categories.isEmpty(), state.channels.isEmpty()) {
        @Suppress("UNCHECKED_CAST")
        (AutoSelectFilterAction(false, state.categories, stateHolder, creatingGroup, unlockRequested, unlockRequested, noPick, focusedChannelId, focusedCategoryId,
            focusTargetName, focusTarget, focusRequests, null) as suspend (CoroutineScope) -> Unit)(this)
    }
    // Back on the screen (from the player), the channel focused last takes the focus again (ChannelAvailabilityCheck).
    LaunchedEffect(Unit) { focusedChannelId.value?.let { ChannelAvailabilityCheck(it, channelRequesters, focusTarget, focusRequests).invoke(this) } }
    LaunchedEffect(focusRequests.value) {
        favoriteToggleJob(focusTarget, state.categories, emptyList(), focusedChannelId, channelRequesters, focusedCategoryId, categoryRequesters, stateHolder)
    }
    // The lock key (RemoteKeyHandler) stores its category before it raises the prompt flag; its lock is toggled.
    if (unlockRequested.value && lockCategory.value != null) {
        LaunchedEffect(Unit) {
            lockCategory.value?.let(viewModel::toggleCategoryLock)
            lockCategory.value = null
            unlockRequested.value = false
        }
    }
    // A category shown and then locked (the lock key or its menu, the parental level raised) gives the selection to the first
    // one that is not locked (AutoSelectCategorySuspend over the lock rule, StateUpdateFunction 6).
    LaunchedEffect(state.categories, state.parentalProtectionLevel, state.unlockedCategoryIds) {
        @Suppress("UNCHECKED_CAST")
        (AutoSelectCategorySuspend(false, StateUpdateFunction(stateHolder as MutableState<Any?>, 6), viewModel, stateHolder, null) as suspend (CoroutineScope) -> Unit)(this)
    }
    // The split-screen key opens the multiview launch dialog on the channel: a slot's tile takes it, and Open Multiview
    // (MultiViewAction 1) closes the dialog and the overlay and goes to the multiview screen.
    splitScreenChannel.value?.let { target ->
        MultiViewLaunchDialog(
            channel = target.channel,
            onDismiss = { splitScreenChannel.value = null },
            onLaunch = { MultiViewAction({ splitScreenChannel.value = null }, viewModel, { route: Any? -> onNavigate(route as String) }, 1).invoke() },
            viewModel = hiltViewModel<MultiViewViewModel>(),
        )
    }
    // The channel focused last while the channels hold it (its place in the list, the preview's channel until one plays).
    val selection = Triple(state.channels, focusedChannelId.value, focusTargetName.value)
    val lastSelection = remember { mutableStateOf<Any?>(null) }
    if (lastSelection.value != selection) {
        lastSelection.value = selection
        focusedChannel.value = state.channels.firstOrNull { it.id == focusedChannelId.value }?.takeIf { focusTargetName.value == TargetKind.CHANNEL.name }
    }
    // The remote's color keys (RemoteKeyHandler, as the user set them up) act on the channel or category in focus; its
    // channel keys play the channel (ChannelOpening) and the lock key parks its category for the prompt flag's effect.
    val preferences = remember { mutableStateOf(RemoteShortcutPreferences()) }
    preferences.value = shortcutPreferences.value
    val opening = remember(state.selectedCategory) { ChannelOpening(state.selectedCategory, onPlayChannel) }
    val previewChannel = state.channels.firstOrNull { it.id == state.playingChannelId } ?: focusedChannel.value
    val filterRequester = remember { FocusRequester() }
    val filterFlags = remember { List(4) { mutableStateOf(false) } }
    val languages = remember { mutableStateOf(emptyList<String>()) }
    // While a channel is moved (its menu's Move), the D-pad moves it (moveKey).
    Column(
        Modifier.fillMaxSize().background(AppColors.Background).onPreviewKeyEvent { event -> state.channelsLocked && moveKey(event, viewModel) }
            .padding(start = AppDimens.ScreenPaddingStart, top = AppDimens.ScreenPaddingTop, end = AppDimens.ScreenPaddingEnd, bottom = AppDimens.ScreenPaddingBottom),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The focused channel's place in the list (the first commit's ChannelPositionContent), shown for a second after
            // each move of the focus (hideAfterDelay).
            val positionShown = remember { mutableStateOf(false) }
            LaunchedEffect(focusedChannel.value?.id) {
                positionShown.value = focusedChannel.value != null
                hideAfterDelay(positionShown)
            }
            val position = state.channels.indexOfFirst { it.id == focusedChannel.value?.id }
            if (positionShown.value && position >= 0) ChannelPositionContent(position + 1, state.channels.size)
            Button(onClick = { ViewModelAction(viewModel, 0).invoke() }) { Text(stringResource(R.string.channels_action_refresh)) }
            Button(onClick = { creatingGroup.value = true }) { Text(stringResource(R.string.group_action_create)) }
            // Show hidden channels and categories open their dialogs (HiddenItemsDialogs).
            if (state.hiddenChannelIds.isNotEmpty()) {
                Button(onClick = { hiddenChannelsShown.value = true }) { Text(stringResource(R.string.channels_show_hidden, state.hiddenChannelIds.size)) }
            }
            if (state.hiddenLiveCategories.isNotEmpty()) {
                Button(onClick = { hiddenCategoriesShown.value = true }) { Text(stringResource(R.string.categories_show_hidden, state.hiddenLiveCategories.size)) }
            }
        }
        state.statusMessage?.let { Text(it, color = AppColors.TextSecondary) }
        SnackbarHost(snackbarHost)
        (state.error ?: state.errorMessage)?.let { Text(it, color = AppColors.Error) }
        // The body is the first commit's CategoryScreenContent: its side panel (the live source chooser, the channel search,
        // the country filter when the state has one, the category rail of SyncListContent's rows, each the first commit's
        // CategoryItemContent: its click selects the category, a locked one parked for the PIN prompt, its long press opens
        // the menu, its Right key moves into the channels) and its main column (the category's title, the channel count,
        // the category filter field, and keyed on the shown category the first commit's channel panel, ChannelsPanel:
        // loading, the list's error, an empty list, else ChannelListBuilder's rows; on PRO the preview, ScreenContent 0).
        // On PRO a channel's first click plays it in the body's preview (ScreenContent 0), on the settings' surface mode.
        val surfaceMode = remember { mutableStateOf(PlayerSurfaceMode.AUTO) }
        if (state.plan == AppTier.PRO) LaunchedEffect(viewModel) { viewModel.repository.profileFlow.collect { surfaceMode.value = it } }
        // The rail holds the categories whose name holds the body's filter text (StateUpdateFunction 5).
        @Suppress("UNCHECKED_CAST")
        val categoryFilter = StateUpdateFunction(stateHolder as MutableState<Any?>, 5)
        val shownCategories = state.categories.filter { categoryFilter(it) as Boolean }
        @Suppress("UNCHECKED_CAST")
        CompositionLocalProvider(LocalPreviewSurfaceMode provides surfaceMode) { CategoryScreenContent(
            state.overlayOpen || state.menuOpen || state.dialogOpen || state.pendingPrompt != null, state.remoteControlMode, preferences,
            viewModel, opening, stateHolder as MutableState<Any?>, channelTitle, { _: Any? -> onNavigate("epg") },
            StateUpdateFunction(stateHolder as MutableState<Any?>, 6), unlockRequested, shortcutTarget, splitScreenChannel, lockCategory,
            SIDE_PANEL_WIDTH, state.plan == AppTier.PRO, shownCategories, categoryRequesters, focusTargetName, focusCategoryId,
            focusedChannelId, focusRequests, channelRequesters, scope, focusedCategoryId, state.liveSourceOptions.isNotEmpty(), filterFlags[0],
            filterFlags[1], filterFlags[2], languages, promptCategory, focusTarget, previewChannel, false, 320f, filterRequester,
            state.selectedCategory, false, false, filterFlags[3], 4f, { channel: Any? -> locksChannel(state, channel as Channel) },
            state.providers.associate { it.id to it.name }, CHANNEL_ROW_HEIGHT, unlockChannel,
        ).invoke(currentComposer, 0) }
    }
    // The hidden channels (HiddenChannelsDialog) and categories (HiddenCategoriesDialog): an item's click shows it again,
    // Show all again shows them all and closes the dialog (FlagAction 3 and 2; kind 2 does nothing on a read-only list);
    // the dialog closes once nothing is hidden.
    LaunchedEffect(state.hiddenChannelIds.isEmpty()) { if (state.hiddenChannelIds.isEmpty()) hiddenChannelsShown.value = false }
    LaunchedEffect(state.hiddenLiveCategories.isEmpty()) { if (state.hiddenLiveCategories.isEmpty()) hiddenCategoriesShown.value = false }
    if (hiddenChannelsShown.value) {
        val ids = state.hiddenChannelIds
        val hiddenChannels by remember(ids) { viewModel.channelRepository.observeByIds(ids.toList()).map { found -> found.filter { it.id in ids } } }
            .collectAsState(emptyList())
        HiddenItemsDialogs.HiddenChannelsDialog(hiddenChannels, { channel: Channel -> viewModel.unhideChannel(channel) },
            { FlagAction(viewModel, hiddenChannelsShown, 3).invoke() }, { hiddenChannelsShown.value = false }, currentComposer, 0)
    }
    if (hiddenCategoriesShown.value) {
        HiddenItemsDialogs.HiddenCategoriesDialog(state.hiddenLiveCategories, { category: Category -> viewModel.toggleHiddenCategory(category) },
            { FlagAction(viewModel, hiddenCategoriesShown, 2).invoke() }, { hiddenCategoriesShown.value = false }, currentComposer, 0)
    }
    // A protected channel shown outside its unlocked category (ChannelClickAction parks it) plays after the right PIN. It
    // is told first by the first commit's locked channel prompt (channel/ui/ScreenContent kind 1, its card): Cancel drops
    // the channel, Enter PIN (GuardedAction 13, once the prompt is shown: ShowAfterDelay2) asks the PIN.
    val pinAsked = remember { mutableStateOf(false) }
    LaunchedEffect(unlockRequested.value) { if (!unlockRequested.value) pinAsked.value = false }
    unlockChannel.value?.takeIf { unlockRequested.value && !pinAsked.value }?.let { channel ->
        val promptShown = remember(channel) { mutableStateOf(false) }
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(channel) { (ShowAfterDelay2(promptShown, null) as suspend (CoroutineScope) -> Unit)(this) }
        Dialog({ unlockRequested.value = false }, DialogProperties(usePlatformDefaultWidth = false)) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                LockedChannelContent(channel.name, { unlockRequested.value = false }, { pinAsked.value = true }, promptShown, 1)
                    .invoke(Modifier.widthIn(max = 560.dp), currentComposer, 0)
            }
        }
    }
    unlockChannel.value?.takeIf { unlockRequested.value && pinAsked.value }?.let { channel ->
        // The first commit's PIN dialog (PinEntryDialogs): four digits submit themselves.
        PinEntryDialogs.PinEntryDialog(0, 0, { unlockRequested.value = false; unlockError.value = null },
            // The PIN check is the first commit's PinCheckSuspend: a wrong PIN shows its message, a right one clears it and plays.
            { pin ->
                scope.launch {
                    PinCheckSuspend(viewModel.settings::verifyPin, pin, { unlockError.value = it }, {
                        unlockRequested.value = false
                        onPlayChannel(channel, state.selectedCategory)
                    }, context.getString(R.string.incorrect_pin))
                }
            }, currentComposer, stringResource(R.string.pin_enter_title), unlockError.value)
    }
    if (state.pendingPrompt != null) {
        PinEntryDialogs.PinEntryDialog(0, 0, viewModel::dismissPrompt,
            // PinEntryHandler runs PinProtectedSelection for the category waiting behind the prompt.
            PinEntryHandler(
                scope, state.pendingCategory, viewModel, {}, { message -> viewModel.showMessage(message) }, null, null, { viewModel.dismissPrompt() },
                { state.pendingCategory?.let(viewModel::showCategory) }, context, state, { _, _, _, _, _ -> }, { it.name }, {},
            ), currentComposer, state.pendingPrompt.orEmpty(), state.message)
    }
    // Only a provider's own categories have these actions; the view model leaves the virtual ones as they are.
    state.menuCategory?.takeIf { !it.isVirtual && it.id != HomeViewModel.ALL_CHANNELS_ID }?.let { category ->
        CategoryMenu(
            category = category,
            pinned = category.id in state.pinnedCategoryIds,
            hidden = state.hiddenLiveCategories.any { it.id == category.id },
            onPin = { viewModel.togglePinnedCategory(category) },
            onHide = { viewModel.toggleHiddenCategory(category) },
            onLock = { viewModel.toggleCategoryLock(category) },
            onDefault = { ViewModelAction2(viewModel, category, 0).invoke() },
            onDismiss = viewModel::dismissCategoryMenu,
        )
    }
    // A favourite group's menu, the first commit's category options dialog (CategoryOptionsDialogs): Edit renames it,
    // Delete hides it, each through its dialog (ViewModelAction2 4 and 5, which close the menu); Back and Close close it
    // only once it is shown (ShowAfterDelay2), and an option marks it closed before it acts.
    state.menuCategory?.takeIf { viewModel.isFavoriteGroup(it) }?.let { category ->
        CategoryOptionsDialogs.CategoryOptionsDialog(category, viewModel::dismissCategoryMenu, { ViewModelAction2(viewModel, category, 4).invoke() },
            false, { ViewModelAction2(viewModel, category, 5).invoke() }, null, null, null, null, null, null, null, currentComposer, 0, 0)
    }
    state.renameDialogCategory?.takeIf { state.renameDialogVisible }?.let { category ->
        // The first commit's rename dialog (RenameDialogs): Save hands the trimmed name to CategoryActionHandler 1.
        RenameDialogs.RenameDialog(category.name, state.editCategoryError, { ViewModelAction(viewModel, 6).invoke() }, { name -> CategoryActionHandler(viewModel, 1).invoke(name) }, currentComposer, 0)
    }
    val hideDialogShown = remember { mutableStateOf(false) }
    hideDialogShown.value = state.hideDialogVisible
    // A favourite group's hide confirm is the first commit's DeleteGroupDialog (DeleteGroupDialogs); its confirm is
    // FlagAction 0, while the dialog is shown.
    state.hideDialogCategory?.takeIf { state.hideDialogVisible }?.let { category ->
        DeleteGroupDialogs.DeleteGroupDialog(category.name, viewModel::dismissDialog, { FlagAction(viewModel, hideDialogShown, 0).invoke() }, currentComposer, 0)
    }
    // The channel's menu is the first commit's channel options dialog (ChannelOptionsDialogs): the favourite toggle; its
    // optional action Move in Favorites or a group (the flag set), else Hide; Refresh (ChannelActionTask 1); the programme
    // list, unless the channel asks the PIN; the user's groups, a click putting the channel into one (GroupSelectHandler
    // 0) or out of the one shown; a new group. Each acts, and closes the menu, only once it is shown (GuardedAction).
    state.overlayChannel?.takeIf { state.overlayOpen }?.let { channel ->
        val movable = viewModel.canMoveChannels(state.selectedCategory)
        fun closing(action: () -> Unit): () -> Unit = {
            action()
            viewModel.hideOverlay()
        }
        val addToGroup = GroupSelectHandler(viewModel, channel, 0)
        ChannelOptionsDialogs.ChannelOptionsDialog(
            channel.name, channel, ArrayList(state.categories.filter(viewModel::isFavoriteGroup)), channel.id in state.favoriteChannelIds,
            // Shown in a group of the user's, the channel is in it: its removal is ChannelCategoryRemove.
            listOfNotNull(state.selectedCategory?.takeIf(viewModel::isFavoriteGroup)), viewModel::hideOverlay,
            closing { viewModel.toggleChannelFavorite(channel) }, { group: Category -> closing { addToGroup(group) }() },
            { group: Category -> closing { viewModel.viewModelScope.launch { ChannelCategoryRemove(group, viewModel, channel).invoke(this) } }() },
            // Create group asks a name (the first commit's CreateGroupDialog) and makes the group (ChannelNameValidation),
            // which the menu lists then.
            { name: String -> viewModel.viewModelScope.launch { ChannelNameValidation(name, viewModel).invoke(this) } },
            movable, closing { if (movable) viewModel.startChannelMove(channel) else viewModel.hideChannel(channel) },
            closing { ChannelActionTask(viewModel, channel, 1).invoke() },
            // A channel that asks the PIN before it plays offers no programme list to play it from.
            closing { programmesChannel.value = channel }.takeUnless { locksChannel(state, channel) }, currentComposer, 0, 0)
    }
    // The channel's programme list, from as far back as its catch-up days, once read: the first commit's
    // ProgramListDialog (ProgramListDialogs). An earlier programme with an archive plays from it, any other the channel live.
    programmesChannel.value?.let { channel ->
        val programs = remember(channel) { mutableStateOf<List<Program>?>(null) }
        LaunchedEffect(channel) { programs.value = viewModel.channelPrograms(channel) }
        programs.value?.let { list ->
            ProgramListDialogs.ProgramListDialog(list, { programmesChannel.value = null }, { program: Program ->
                programmesChannel.value = null
                if (hasCatchUp(channel, program, System.currentTimeMillis())) onPlayArchive(channel, program, state.selectedCategory)
                else onPlayChannel(channel, state.selectedCategory)
            }, currentComposer, 0)
        }
    }
    // A new group: the first commit's CreateGroupDialog (CreateGroupDialogs); its name goes to CategoryActionHandler 0,
    // which makes the group, or refuses the name with a message (the list's, shown as a snackbar) and the dialog stays.
    if (creatingGroup.value) {
        CreateGroupDialogs.CreateGroupDialog({ creatingGroup.value = false }, { name ->
            viewModel.showMessage(null)
            CategoryActionHandler(viewModel, 0).invoke(name)
            if (viewModel.uiState.value.message == null) creatingGroup.value = false
        }, currentComposer, 0)
    }
}

/** A key while a channel is moved: Up and Down move it a place, OK ends the move and saves the order (ViewModelAction 5). */
private fun moveKey(event: KeyEvent, viewModel: HomeViewModel): Boolean {
    val step = when (event.key) {
        Key.DirectionUp -> -1
        Key.DirectionDown -> 1
        Key.DirectionCenter, Key.Enter -> 0
        else -> return false
    }
    if (step != 0 && event.type == KeyEventType.KeyDown) viewModel.moveChannel(step)
    if (step == 0 && event.type == KeyEventType.KeyUp) ViewModelAction(viewModel, 5).invoke()
    return true
}

/** The long-press menu of a category: each action is labelled by what it does now, and closes the menu. */
@Composable
private fun CategoryMenu(
    category: Category,
    pinned: Boolean,
    hidden: Boolean,
    onPin: () -> Unit,
    onHide: () -> Unit,
    onLock: () -> Unit,
    onDefault: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The first commit's category options effect (ShowAfterDelay2): Back closes the menu only once it is shown.
    val visible = remember { mutableStateOf(false) }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit) { (ShowAfterDelay2(visible, null) as suspend (CoroutineScope) -> Unit)(this) }
    TvDialog(
        title = category.name,
        onDismissRequest = { if (visible.value) onDismiss() },
        widthFraction = 0.4f,
        content = {
            val actions = listOf(
                stringResource(if (pinned) R.string.category_option_unpin else R.string.category_option_pin) to onPin,
                stringResource(if (hidden) R.string.category_option_unhide else R.string.category_option_hide) to onHide,
                stringResource(if (category.isUserProtected) R.string.category_option_unprotect else R.string.category_option_protect) to onLock,
                stringResource(R.string.category_option_set_default) to onDefault,
            )
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // An option acts and closes the menu only once it is shown (ToggleExpandCallback 0); each is the first
                // commit's dialog text option (TextActionButton, its selected flag left to its default).
                for ((label, action) in actions) {
                    TextActionButtons.TextActionButton(0, 4, { ToggleExpandCallback(action, onDismiss, visible, 0).invoke() }, currentComposer, label, false)
                }
            }
        },
        // Close is the first commit's dialog Close button (PremiumContent 18, moved to CloseButtonContent).
        actions = { CloseButtonContent(18, onDismiss)(this, currentComposer, 0) },
    )
}

/**
 * One category of the rail (CategoryItemContent draws it): [highlighted] while its channels are shown, dimmed while
 * [locked] or empty, marked while [pinned]. [onRight] takes the Right key (true when it moved the focus); a focus gained
 * runs [onFocused] and [onFocusedId], each change goes to [onFocusChanged].
 */
@Composable
fun CategoryRow(
    category: Category,
    highlighted: Boolean,
    locked: Boolean,
    pinned: Boolean,
    focusRequester: FocusRequester,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onFocused: () -> Unit,
    onRight: () -> Boolean,
    onFocusedId: () -> Unit,
    onFocusChanged: (Boolean) -> Unit,
) {
    val focused = remember { mutableStateOf(false) }
    Surface(
        onClick = onClick,
        onLongClick = onLongClick,
        modifier = Modifier.fillMaxWidth().onPreviewKeyEvent { event ->
            event.nativeKeyEvent.action == android.view.KeyEvent.ACTION_DOWN && event.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_DPAD_RIGHT && onRight()
        }.focusRequester(focusRequester).onFocusChanged {
            focused.value = it.isFocused
            if (it.isFocused) {
                onFocused()
                onFocusedId()
            }
            onFocusChanged(it.isFocused)
        },
        colors = selectableSurfaceColors(highlighted),
    ) {
        CategoryCardContent(highlighted, locked || (category.count == 0 && !category.isVirtual), category, false, focused)
        if (pinned) Text("★", Modifier.align(Alignment.CenterEnd).padding(end = 4.dp), color = AppColors.Highlight)
    }
}

/** The Int a counter state holds. */
fun intValueOf(state: MutableState<*>): Int = (state.value as Number).toInt()

/**
 * Moves the focus into the channel list (CategoryToggleAction, ReconcileSelectionSuspend): to the channel focused last
 * ([channelId]) while the list still holds it, else to the first one; [targetName] and [target] then name the channels
 * as the focused list and [requests] counts the move. False when the list holds no channel.
 */
fun selectChannel(
    scope: CoroutineScope,
    state: MutableState<*>,
    channelId: MutableState<Long?>,
    targetName: MutableState<String?>,
    target: MutableState<TargetKind?>,
    requests: MutableState<Int>,
    requesters: Map<Long, FocusRequester>,
): Boolean {
    val channels = (state.value as CategoryListState).channels
    val id = channelId.value?.takeIf { id -> channels.any { it.id == id } } ?: channels.firstOrNull()?.id ?: return false
    channelId.value = id
    targetName.value = TargetKind.CHANNEL.name
    target.value = TargetKind.CHANNEL
    requests.value += 1
    // The row takes the focus once it is laid out; a row not drawn (scrolled away) keeps none.
    scope.launch { requesters[id]?.let { runCatching { it.requestFocus() } } }
    return true
}

/** Gives the focus to the row of [id] among [requesters] (FavoriteToggleJob); false when no such row is drawn. */
fun selectChannel(requesters: Map<Long, FocusRequester>, id: Long?): Boolean =
    id != null && requesters[id]?.let { runCatching { it.requestFocus() }.isSuccess } == true

fun selectCategory(requesters: Map<Long, FocusRequester>, id: Long?): Boolean = selectChannel(requesters, id)

/**
 * Whether [channel] asks the PIN before it plays: at parental levels 1 and 2, an adult or user-protected channel
 * whose category the PIN has not unlocked (it is listed elsewhere, as in All Channels or Favorites).
 */
fun locksChannel(state: CategoryListState, channel: Channel): Boolean =
    state.parentalProtectionLevel in 1..2 && (channel.isAdult || channel.isUserProtected) &&
        kotlin.math.abs(channel.categoryId ?: 0L) !in state.unlockedCategoryIds

/**
 * A channel row's height in dp (ChannelListBuilder's itemHeight; the first commit's row content,
 * LiveChannelRow.ChannelRowContent, is that high): above its compact sizes (60 and 56), with room for its badge row,
 * name and programme line. The screen that gave it is lost.
 */
private const val CHANNEL_ROW_HEIGHT = 80f

/** The body's side panel's width in dp: its title beside the live source chooser, the search, the category rail. */
private const val SIDE_PANEL_WIDTH = 300f
