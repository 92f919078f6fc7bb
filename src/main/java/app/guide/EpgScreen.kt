@file:JvmName("EpgScreens")

package app.guide

import app.brarevel.tasks.EpgOverrideOpenAction
import app.brarevel.async.EpgOverrideReference
import app.brarevel.async.CategoryPickAction
import app.brarevel.async.EpgOverrideRefreshAction
import app.brarevel.async.EpgOverrideDismissAction
import app.brarevel.async.GuideFilterToggle
import app.brarevel.async.GuideSearchReference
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyItemScope
import app.brarevel.domain.model.Category
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.window.DialogProperties
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.currentComposer
import T.ActionDispatcher
import app.channel.ui.PinEntryDialogs
import app.brarevel.domain.model.Result
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.tv.material3.Button
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import app.brarevel.domain.model.PlayerSurfaceMode
import androidx.tv.material3.Text
import app.brarevel.R
import app.chip.ContentSection
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.EpgOverrideCandidate
import app.brarevel.domain.model.Program
import app.brarevel.ui.theme.AppColors
import app.brarevel.ui.theme.AppDimens
import app.brarevel.ui.theme.AppShapes
import app.brarevel.ui.theme.LocalAppTypography
import timeformat.LocalAppTimeFormat
import timeformat.dateFormatFor
import java.util.Date
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A match of the guide search: a channel found by its name or category ([program] null), or one of its programmes. */
data class GuideSearchMatch(val channel: Channel, val program: Program?)

/**
 * The matches of the guide search, from the channels and programmes the view model's searchGuide
 * kept for [EpgUiState.programSearchQuery]: a channel whose name or category holds the query
 * (programme null), then each of its programmes in the window whose title holds it; for a channel
 * kept by the programme search, the programmes found. Empty for a blank query.
 */
fun guideSearchMatches(state: EpgUiState): List<GuideSearchMatch> {
    val query = state.programSearchQuery.trim()
    if (query.isEmpty()) return emptyList()
    return state.channels.flatMap { channel ->
        val byName = channel.name.contains(query, ignoreCase = true) || channel.categoryName?.contains(query, ignoreCase = true) == true
        val programs = guidePrograms(state, channel).filter { !byName || it.title.contains(query, ignoreCase = true) }
        (if (byName) listOf(GuideSearchMatch(channel, null)) else emptyList()) + programs.map { GuideSearchMatch(channel, it) }
    }
}

/** The programmes of [channel] that overlap the guide window of [state], in airing order. */
fun guidePrograms(state: EpgUiState, channel: Channel): List<Program> {
    val key = channel.guideKey() ?: return emptyList()
    return state.programsByChannel[key].orEmpty()
        .filter { it.endTime > state.guideWindowStart && it.startTime < state.guideWindowEnd }
        .sortedBy { it.startTime }
}

/**
 * The "epg" route: the programme guide of [LiveChannelsViewModel]. The category rail on the left
 * picks the category ([CategoryPickAction]: [LiveChannelsViewModel.selectChannel] takes the category id, a locked
 * one after the PIN); on the right
 * the first commit's guide (ChannelScreenContent: GuideComponents.renderLayout, a row a channel with
 * its programmes in the guide window, one hour back, six ahead, the one on air marked) under the
 * focused programme with the channel's preview ([NowPlayingContent]). Choosing a channel starts its
 * preview (ChannelSelectedHandler), choosing it again plays it live through [onPlayChannel] with the
 * selected category id, whether that category is virtual, the combined profile id and the route to
 * return to ("epg"); a programme opens its details (ChannelScreenContent: watch, catch-up, record,
 * reminder), a long click at once; Watch plays the channel, catch-up plays the programme from the
 * archive through [onPlayArchive] with the same arguments. A locked channel asks for the PIN first
 * ([PinEntryHandler]).
 * Search opens the guide search: its text is the view model's search query, which narrows the
 * guide's channels; a match opens the programme's details, or plays a channel matched by name.
 * Choose EPG in the details opens the channel's EPG override ([LiveChannelsViewModel.filterState]):
 * its search text and a choice go through the first commit's EpgOverrideReference (27: one search at a time; 28: the
 * choice maps the channel's guide to it, [EpgOverrideApplier]), refresh reloads the channel's
 * guide from its source ([ChannelFetcher]), and an external XMLTV source can be added to the
 * channel's provider ([AddGuideSourceTask]).
 */
@Composable
fun EpgScreen(
    onPlayChannel: (Channel, Long, Boolean, Long?, String) -> Unit,
    onPlayArchive: (Channel, Program, Long, Boolean, Long?, String) -> Unit,
    viewModel: LiveChannelsViewModel = hiltViewModel(),
) {
    val uiState = viewModel.uiStateFlow.collectAsState()
    val state by uiState
    val reminderState = viewModel.reminderStateFlow.collectAsState()
    val epgOverride by viewModel.filterStateFlow.collectAsState()
    val details = remember { mutableStateOf<Pair<Channel, Program>?>(null) }
    val searchOpen = remember { mutableStateOf(false) }
    val query by viewModel.searchQuery.collectAsState()
    val favoritesOnly by viewModel.showSearch.collectAsState()
    val typography = LocalAppTypography.current
    val selectedCategory = state.categories.firstOrNull { it.id == state.selectedCategoryId }
    // A locked channel asks for the PIN first (GuideComponents.startRecording): the prompt's state and the action waiting for it.
    val pinOpen = remember { mutableStateOf(false) }
    val pinError = remember { mutableStateOf<String?>(null) }
    val pendingAction = remember { mutableStateOf<GuideAction?>(null) }
    val lockable = state.categories.associateBy { it.id }
    // The focused programme and its channel (ChannelSelectionSetter), shown over the guide while its panel is open.
    val panelOpen = remember { mutableStateOf(true) }
    val focusedChannel = remember { mutableStateOf<Channel?>(null) }
    val focusedProgram = remember { mutableStateOf<Program?>(null) }
    // The panel keeps its channel while the guide still lists it, with the same programme or the one on air (SelectCurrentProgram).
    LaunchedEffect(state.channels, state.programsByChannel) { SelectCurrentProgram(uiState, focusedChannel, focusedProgram)() }
    // The preview is shown on the surface the playback settings ask for.
    val previewSurface = remember { mutableStateOf(PlayerSurfaceMode.AUTO) }
    LaunchedEffect(Unit) { viewModel.preferencesRepository.surfaceModeFlow.collect { previewSurface.value = it } }
    val scope = rememberCoroutineScope()
    val isVirtual = selectedCategory?.isVirtual == true
    val play = { channel: Channel ->
        ChannelSelectAction2(
            channel, lockable, "epg", viewModel, onPlayChannel, state.selectedCategoryId, selectedCategory?.isVirtual == true,
            details, uiState, pinOpen, pinError, pendingAction,
        ).invoke()
    }
    // The category rail takes the focus once the categories have come (ResultFlow).
    val railFocus = remember { FocusRequester() }
    val railFocusPending = remember { mutableStateOf(true) }
    // The flag of a category picker, which a pick clears (CategoryPickAction); the rail here stays shown.
    val categoryPicker = remember { mutableStateOf(false) }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(state.categories, block = ResultFlow(state.categories, railFocus, railFocusPending, null) as suspend CoroutineScope.() -> Unit)
    Row(
        Modifier.fillMaxSize().background(AppColors.Background)
            .padding(start = AppDimens.ScreenPaddingStart, top = AppDimens.ScreenPaddingTop, end = AppDimens.ScreenPaddingEnd, bottom = AppDimens.ScreenPaddingBottom),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        LazyColumn(Modifier.width(AppDimens.RailWidth).fillMaxHeight().focusRequester(railFocus), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // The favourites chip (FavoritesRow) first: while it is on, the guide lists only the favourite channels.
            FavoritesRow(1, GuideFilterToggle(viewModel, 23), favoritesOnly).invoke(this)
            // A category is the first commit's button (CategoryGridItem): a click selects it (CategoryPickAction; a locked
            // one asks the PIN first, as a locked channel does), the selected one also takes the rail's focus, a locked
            // one (parental level 1 or 2) shows a lock.
            val categories = state.categories
            @Suppress("UNCHECKED_CAST")
            val categoryButton = CategoryGridItem(
                categories, state.selectedCategoryId, state.parentalControlLevel, categories.filter { it.id == state.selectedCategoryId },
                railFocus, CategoryPickAction(viewModel, categoryPicker, uiState, pinOpen, pinError, pendingAction),
            ) as @Composable LazyItemScope.(Int) -> Unit
            items(categories.size, key = { categories[it].id }, itemContent = categoryButton)
        }
        Column(Modifier.fillMaxSize()) {
            // The day tabs (DateTabContent), yesterday to six days ahead, beside the title: a tab moves the guide's time to
            // that day at the same time of day.
            val guideTime by viewModel.currentTime.collectAsState()
            val zone = remember { ZoneId.systemDefault() }
            val selectedDay = Instant.ofEpochMilli(guideTime).atZone(zone).toLocalDate()
            val dates = remember(LocalDate.now(zone)) { (-1L..6L).map { LocalDate.now(zone).plusDays(it).atStartOfDay(zone).toInstant().toEpochMilli() } }
            val dayFormat = remember { SimpleDateFormat("d MMM", Locale.getDefault()) }
            @Suppress("UNCHECKED_CAST")
            val dayTab = DateTabContent(
                dates, selectedDay.atStartOfDay(zone).toInstant().toEpochMilli(),
                // From the time shown when the tab is clicked (GuideSearchReference 24): a tab's item keeps the click of its first composition.
                { day: Long -> GuideSearchReference(viewModel, 24).invoke(day) },
                dayFormat,
            ) as @Composable LazyItemScope.(Int) -> Unit
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.guide_hint_title), style = typography.headlineSmall, color = AppColors.Heading)
                LazyRow(Modifier.weight(1f).padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) { items(dates.size, itemContent = dayTab) }
                Button(onClick = { searchOpen.value = true }) { Text(if (query.isBlank()) stringResource(R.string.search) else "${stringResource(R.string.search)}: $query") }
                // With no match the status message offers the same clearing.
                if (query.isNotBlank() && state.channels.isNotEmpty()) {
                    Button(onClick = { viewModel.clearProgramSearch() }, Modifier.padding(start = 8.dp)) { Text(stringResource(R.string.channels_clear_search)) }
                }
            }
            // The provider's name; the category's is ProviderScreen's toolbar over the guide.
            val subtitle = state.currentProviderName.orEmpty()
            // Beside it the time jumps (GuideTimeJump).
            val minutes = stringResource(R.string.duration_minutes, 30)
            val jumps = listOf(
                13 to "−7 h", 15 to "−3 h", 14 to "−$minutes", 16 to stringResource(R.string.epg_now_label), 17 to "+$minutes",
                18 to "+3 h", 19 to "+7 h", 20 to "20:00", 21 to stringResource(R.string.epg_day_tomorrow),
            )
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(subtitle, Modifier.weight(1f), style = typography.bodySmall, color = AppColors.TextSecondary, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    jumps.forEach { (mode, label) ->
                        Button(onClick = { GuideTimeJump(viewModel, mode).invoke() }, contentPadding = PaddingValues(horizontal = 10.dp, vertical = 2.dp)) {
                            Text(label, style = typography.bodySmall)
                        }
                    }
                }
            }
            // The guide's view: which channels are listed (ChannelMode), only those with a guide, the rows' density;
            // each choice is kept for the guide's next start (SettingsLoadLambda reads them back).
            val channelMode by viewModel.filterMode.collectAsState()
            val withGuideOnly by viewModel.isLoading.collectAsState()
            val density by viewModel.viewMode.collectAsState()
            val modes = listOf(
                ChannelMode.ALL to stringResource(R.string.all_channels), ChannelMode.AIRING_NOW to stringResource(R.string.guide_mode_airing_now),
                ChannelMode.CATCH_UP to stringResource(R.string.guide_mode_catch_up),
            )
            Row(Modifier.fillMaxWidth().padding(top = 6.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                modes.forEach { (mode, label) ->
                    Button(onClick = { viewModel.setChannelMode(mode) }, contentPadding = PaddingValues(horizontal = 10.dp, vertical = 2.dp)) {
                        Text(if (mode == channelMode) "✓ $label" else label, style = typography.bodySmall)
                    }
                }
                Button(onClick = { GuideFilterToggle(viewModel, 24).invoke() }, contentPadding = PaddingValues(horizontal = 10.dp, vertical = 2.dp)) {
                    val label = stringResource(R.string.guide_with_guide_only)
                    Text(if (withGuideOnly) "✓ $label" else label, style = typography.bodySmall)
                }
                val compact = density == GuideDensity.COMPACT
                Button(
                    onClick = { viewModel.setDensity(if (compact) GuideDensity.COMFORTABLE else GuideDensity.COMPACT) },
                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 2.dp),
                ) {
                    Text(stringResource(if (compact) R.string.guide_density_comfortable else R.string.guide_density_compact), style = typography.bodySmall)
                }
            }
            state.recordingMessage?.let { Text(it, style = typography.bodySmall, color = AppColors.Accent) }
            Spacer(Modifier.height(12.dp))
            // The guide's body is the first commit's ProviderScreen: the loading, error or empty message (with Refresh or
            // Clear search), else the preview panel of the focused programme, the category's name, the refresh bar and the
            // guide (ChannelScreenContent).
            CompositionLocalProvider(LocalGuidePreviewSurface provides previewSurface, LocalGuidePanelOpen provides panelOpen) {
                ProviderScreen(
                    viewModel, searchOpen, remember { mutableStateOf(false) }, remember { mutableStateOf(false) }, panelOpen, uiState,
                    focusedChannel, focusedProgram, lockable, pinError, pendingAction, "epg", onPlayChannel, state.selectedCategoryId,
                    isVirtual, scope, pinOpen, details,
                ).invoke(this, currentComposer, 0)
            }
        }
    }
    if (searchOpen.value) {
        val matches = remember(state.channels, state.programsByChannel, state.programSearchQuery, state.guideWindowStart, state.guideWindowEnd) {
            guideSearchMatches(state)
        }
        GuideSearchDialog(
            viewModel, matches, state.guideAnchorTime,
            onMatch = { match ->
                searchOpen.value = false
                if (match.program != null) details.value = match.channel to match.program else play(match.channel)
            },
            onDismiss = { searchOpen.value = false },
        )
    }
    val context = LocalContext.current
    if (pinOpen.value && pendingAction.value != null) {
        // The first commit's PIN dialog (PinEntryDialogs): four digits submit themselves.
        PinEntryDialogs.PinEntryDialog(
            0, 0,
            title = stringResource(R.string.pin_enter_title),
            onDismissRequest = { pinOpen.value = false; pendingAction.value = null },
            onPinEntered = PinEntryHandler(
                scope, viewModel, context, pendingAction, pinOpen, pinError,
                { channel, time, virtual, profileId, route -> onPlayChannel(channel, time, virtual, profileId, route ?: "epg") },
                state.selectedCategoryId, isVirtual,
                { channel, program, time, virtual, profileId, route -> onPlayArchive(channel, program, time, virtual, profileId, route ?: "epg") },
                details, uiState,
            ),
            composer = currentComposer,
            message = pinError.value,
        )
    }
    // The reminder and the recording choices of the details run through the first commit's actions.
    val dispatcher = remember { ActionDispatcher({ (it as Function0<*>).invoke() }, { (it as Function0<*>).invoke() }) }
    // The details dialog's open flag as the override's opening (EpgOverrideOpenAction) clears it: cleared, the details close.
    val detailsOpen = remember {
        object : MutableState<Boolean> {
            override var value: Boolean get() = details.value != null; set(open) { if (!open) details.value = null }
            override fun component1() = value
            override fun component2(): (Boolean) -> Unit = { value = it }
        }
    }
    details.value?.let { (channel, program) ->
        Dialog(onDismissRequest = { details.value = null }) {
            Column(Modifier.width(560.dp).background(AppColors.Panel, AppShapes.large).padding(24.dp)) {
                ChannelScreenContent(
                    channel to program, viewModel, lockable, uiState, pinError, pendingAction, "epg", onPlayChannel,
                    state.selectedCategoryId, isVirtual, onPlayArchive, dispatcher, reminderState, details, pinOpen,
                ).invoke(currentComposer, 0)
                Button(onClick = EpgOverrideOpenAction(viewModel, channel, detailsOpen)::invoke, Modifier.padding(top = 12.dp)) {
                    Text(stringResource(R.string.select_epg_channel))
                }
            }
        }
    }
    // A recording that overlaps the scheduled ones asks first: Record anyway replaces them (LiveSourceActions 3, through
    // ForceScheduleCoroutine), Skip drops the request (LiveSourceActions 2).
    state.pendingRecordingConflict?.let { conflict ->
        val recordAnyway = remember { LiveSourceActions(viewModel, 3) }
        val skip = remember { LiveSourceActions(viewModel, 2) }
        Dialog(onDismissRequest = { skip.invoke() }) {
            Column(Modifier.width(560.dp).background(AppColors.Panel, AppShapes.large).padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // The title, the message and Skip are the first commit's (ConflictTitleContent 2, ConflictDialogContent 23
                // and 22); Record anyway's label too (ActionLabel 19).
                saveable.ConflictTitleContent(2).invoke(currentComposer, 0)
                app.brarevel.async.ConflictDialogContent(23, conflict).invoke(currentComposer, 0)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = { recordAnyway.invoke() }) { app.brarevel.dashboard.ActionLabel(19).invoke(this, currentComposer, 0) }
                    app.brarevel.async.ConflictDialogContent(22, viewModel).invoke(currentComposer, 0)
                }
            }
        }
    }
    epgOverride.channel?.let { channel ->
        EpgOverrideDialog(
            epgOverride, channel,
            // The search text and a choice go to the view model's override search and choice (EpgOverrideReference 27, 28).
            onQueryChange = { EpgOverrideReference(viewModel, 27).invoke(it) },
            onSave = { candidate: EpgOverrideCandidate -> EpgOverrideReference(viewModel, 28).invoke(candidate) },
            onRemove = { viewModel.clearEpgOverride() },
            onRefresh = { EpgOverrideRefreshAction(viewModel).invoke() },
            onAddSource = { name, url ->
                viewModel.epgOverrideJob?.cancel()
                viewModel.epgOverrideJob = viewModel.viewModelScope.launch(block = AddGuideSourceTask(viewModel, channel, name, url))
            },
            onDismiss = { EpgOverrideDismissAction(viewModel).invoke() },
        )
    }
}

/**
 * The EPG override of [channel]: the first commit's [ChannelDetails] panel (the search field, the guide channels of
 * its provider's EPG sources, Remove for a manual choice ([onRemove]) and Use remote mapping, which closes it), and
 * beside it the reload of its guide and adding an XMLTV source (a name and a web or file address); a choice is
 * ignored while one is saving.
 */
@Composable
private fun EpgOverrideDialog(
    state: EpgOverrideUiState,
    channel: Channel,
    onQueryChange: (String) -> Unit,
    onSave: (EpgOverrideCandidate) -> Unit,
    onRemove: () -> Unit,
    onRefresh: () -> Unit,
    onAddSource: (String, String) -> Unit,
    onDismiss: () -> Unit,
) {
    val adding = remember { mutableStateOf(false) }
    val sourceName = remember { mutableStateOf("") }
    val sourceUrl = remember { mutableStateOf("") }
    val searchFocus = remember { FocusRequester() }
    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier.heightIn(max = 640.dp).background(AppColors.Panel, AppShapes.large).padding(bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            ChannelDetails(
                channel, state, onSave, searchFocus, onQueryChange,
                state.currentMapping?.xmltvChannelId ?: stringResource(R.string.no_programme_info), onRemove, onDismiss,
            )
            Column(Modifier.padding(horizontal = 20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                if (adding.value) {
                    OutlinedTextField(
                        value = sourceName.value, onValueChange = { sourceName.value = it }, modifier = Modifier.fillMaxWidth(), singleLine = true,
                        placeholder = { Text(stringResource(R.string.field_name)) },
                    )
                    OutlinedTextField(
                        value = sourceUrl.value, onValueChange = { sourceUrl.value = it }, modifier = Modifier.fillMaxWidth(), singleLine = true,
                        placeholder = { Text(stringResource(R.string.provider_file_url_hint)) },
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Button(
                            onClick = {
                                adding.value = false
                                onAddSource(sourceName.value.trim(), sourceUrl.value.trim())
                            },
                            enabled = sourceName.value.isNotBlank() && sourceUrl.value.isNotBlank(),
                        ) { Text(stringResource(R.string.form_action_save)) }
                        Button(onClick = { adding.value = false }) { Text(stringResource(R.string.form_action_cancel)) }
                    }
                } else {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Button(onClick = onRefresh) { Text(stringResource(R.string.channels_action_refresh)) }
                        Button(onClick = { adding.value = true }) { app.brarevel.async.SetupButtonLabel(12).invoke(this, currentComposer, 0) }
                    }
                }
            }
        }
    }
}

/**
 * The guide search, the first commit's [GuideSearchContent] in a dialog: its field edits the view
 * model's search query, which narrows the guide to the matches.
 */
@Composable
private fun GuideSearchDialog(
    viewModel: LiveChannelsViewModel,
    matches: List<GuideSearchMatch>,
    anchorTime: Long,
    onMatch: (GuideSearchMatch) -> Unit,
    onDismiss: () -> Unit,
) {
    val query = remember { mutableStateOf(viewModel.searchQuery.value) }
    // The typed text reaches the view model once it has rested for a moment; an emptied field at once (DebouncedSearchAction).
    LaunchedEffect(query.value) { DebouncedSearchAction(viewModel.searchQuery.value, { GuideSearchReference(viewModel, 23).invoke(it) }, query) }
    val filter = remember { mutableStateOf(false) }
    val fieldFocus = remember { FocusRequester() }
    val listFocus = remember { FocusRequester() }
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            GuideSearchContent(query, fieldFocus, filter, matches, anchorTime, 0, onMatch, onDismiss, listFocus)
        }
    }
}

/** The dialogs' text button. */
@Composable
fun GuideDialogButton(text: String, onClick: () -> Unit) {
    Button(onClick = onClick) { Text(text) }
}

/**
 * The guide's search field: the first commit's [ChannelSurface] in a surface whose click opens it for typing
 * ([SearchFocusAction]; on a TV the field is read-only until then or a centre press, and [KeyboardDismissEffect]
 * then focuses it and shows the keyboard); its text follows [value] ([SearchSelectionSync]). [onClear] empties it
 * while it holds text, and with [showFilter] a button beside it runs [onToggleFilter].
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun GuideSearchField(
    value: String,
    onValueChange: (String) -> Unit,
    onClear: () -> Unit,
    focusRequester: FocusRequester,
    contentPadding: PaddingValues,
    showFilter: Boolean,
    onToggleFilter: () -> Unit,
) {
    val isTv = app.brarevel.recording.rememberIsTelevision()
    val text = remember { mutableStateOf(androidx.compose.ui.text.input.TextFieldValue(value, androidx.compose.ui.text.TextRange(value.length))) }
    LaunchedEffect(value) { SearchSelectionSync(value, text).invoke(this) }
    val editing = remember { mutableStateOf(false) }
    val fieldFocused = remember { mutableStateOf(false) }
    val opened = remember { mutableStateOf(0) }
    val reveal = remember { androidx.compose.foundation.relocation.BringIntoViewRequester() }
    val scope = rememberCoroutineScope()
    val view = androidx.compose.ui.platform.LocalView.current
    val keyboard = androidx.compose.ui.platform.LocalSoftwareKeyboardController.current
    val inputMethods = remember(view) { view.context.getSystemService(android.view.inputmethod.InputMethodManager::class.java) }
    LaunchedEffect(opened.value) {
        if (keyboard != null && inputMethods != null) KeyboardDismissEffect(isTv, focusRequester, view, opened, keyboard, inputMethods, scope, reveal).invoke(this)
    }
    val open = remember(isTv, view, keyboard, scope) { SearchFocusAction(isTv, focusRequester, view, null, editing, keyboard, inputMethods, scope, reveal, opened) }
    Row(Modifier.fillMaxWidth().padding(contentPadding), verticalAlignment = Alignment.CenterVertically) {
        Surface(
            onClick = { open.invoke() },
            modifier = Modifier.weight(1f).bringIntoViewRequester(reveal),
        ) {
            Row {
                ChannelSurface(
                    fieldFocused.value, value, stringResource(R.string.search_field_hint), focusRequester, isTv, editing, scope, reveal,
                    keyboard, androidx.compose.ui.platform.LocalFocusManager.current, onValueChange, onValueChange, text, fieldFocused,
                )
            }
        }
        if (value.isNotEmpty()) {
            Button(onClick = onClear, Modifier.padding(start = 8.dp)) { Text(stringResource(R.string.channels_clear_search)) }
        }
        if (showFilter) {
            Button(onClick = onToggleFilter, Modifier.padding(start = 8.dp)) { Text(stringResource(R.string.library_filter)) }
        }
    }
}

/**
 * The matches of the guide search as list items: a programme with its channel and times (marked
 * live while it airs at [anchorTime]), a channel with its category; the match at [offset] takes
 * [focusRequester].
 */
class GuideSearchMatchItems(
    private val matches: List<GuideSearchMatch>,
    private val anchorTime: Long,
    private val offset: Int,
    private val focusRequester: FocusRequester,
    private val onItemClick: (GuideSearchMatch) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.itemsIndexed(matches) { index, match ->
            val typography = LocalAppTypography.current
            val timeFormat = LocalAppTimeFormat.current
            val formatter = remember(timeFormat) { dateFormatFor(timeFormat) }
            val program = match.program
            val focus = if (index == offset) Modifier.focusRequester(focusRequester) else Modifier
            Surface(onClick = { onItemClick(match) }, modifier = focus.fillMaxWidth(), colors = selectableSurfaceColors(false)) {
                Column(Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
                    Text(program?.title ?: match.channel.name, style = typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    val detail = if (program == null) match.channel.categoryName.orEmpty() else {
                        val times = "${match.channel.name} · ${formatter.format(Date(program.startTime))} – ${formatter.format(Date(program.endTime))}"
                        if (anchorTime in program.startTime until program.endTime) "$times · ${stringResource(R.string.badge_live)}" else times
                    }
                    Text(detail, style = typography.bodySmall, color = AppColors.TextSecondary, maxLines = 1)
                }
            }
        }
    }
}
