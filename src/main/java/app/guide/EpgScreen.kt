@file:JvmName("EpgScreens")

package app.guide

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.State
import T.ActionDispatcher
import app.brarevel.ui.dialog.PinEntryDialog
import app.brarevel.domain.model.Result
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.tv.material3.Button
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.R
import app.channel.ui.ChannelActionCallback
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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What the guide shows in place of its channels, and the action offered with it. */
data class GuideStatus(val titleRes: Int, val subtitleRes: Int?, val action: GuideStatusAction?)

enum class GuideStatusAction(val labelRes: Int) {
    REFRESH(R.string.channels_action_refresh),
    CLEAR_SEARCH(R.string.channels_clear_search),
}

/**
 * The guide's status message ([ProviderScreen]'s rules): the loading message while the first load
 * has no channels; for an error the no-provider title alone ("NO_ACTIVE_PROVIDER") or the error
 * title with a refresh; with no channels listed, a non-blank search comes before the channel
 * counts. Null while channels are listed. The guide state holds no separate hidden-channels flag:
 * channels stored but none listed are hidden ones.
 */
fun guideStatus(state: EpgUiState): GuideStatus? {
    if (state.isInitialLoading && state.channels.isEmpty()) {
        return GuideStatus(R.string.channels_loading, null, null)
    }
    val error = state.error
    if (error != null) {
        return if (error == "NO_ACTIVE_PROVIDER") {
            GuideStatus(R.string.channels_no_provider_title, null, null)
        } else {
            GuideStatus(R.string.channels_error_title, R.string.channels_error_subtitle, GuideStatusAction.REFRESH)
        }
    }
    if (state.channels.isNotEmpty()) return null
    if (state.programSearchQuery.isNotBlank()) {
        return GuideStatus(
            R.string.channels_no_search_results_title, R.string.channels_no_search_results_subtitle,
            GuideStatusAction.CLEAR_SEARCH
        )
    }
    val title = when {
        state.totalChannelCount == 0 && state.selectedCategoryId != -1000000L -> R.string.channels_empty_category_title
        state.totalChannelCount == 0 -> R.string.channels_empty_title
        else -> R.string.channels_all_hidden_title
    }
    val subtitle = if (state.totalChannelCount == 0) R.string.channels_empty_category_subtitle else R.string.channels_hidden_subtitle
    return GuideStatus(title, subtitle, GuideStatusAction.REFRESH)
}

/**
 * The reminder button's label for [program] on [channel] at [now] (ChannelScreenContent's rules):
 * only with a provider (the programme's, else the channel's), a guide channel id and a start more
 * than a minute away; saving while the loaded reminder state of this programme loads, cancel when
 * it is scheduled, else set. Null offers no reminder.
 */
fun guideReminderLabel(reminder: ProgramReminderUiState, channel: Channel, program: Program, now: Long): Int? {
    val providerId = program.providerId.takeIf { it > 0L } ?: channel.providerId
    if (providerId <= 0L || program.channelId.isBlank() || program.startTime <= now + 60_000L) return null
    val matches = reminder.matches(providerId, program.startTime, program.channelId, program.title)
    return when {
        matches && reminder.isLoading -> R.string.epg_reminder_saving
        matches && reminder.isScheduled -> R.string.epg_reminder_cancel
        else -> R.string.epg_reminder_set
    }
}

/**
 * The matches of the guide search, from the channels and programmes the view model's searchGuide
 * kept for [EpgUiState.programSearchQuery]: a channel whose name or category holds the query
 * (programme null), then each of its programmes in the window whose title holds it; for a channel
 * kept by the programme search, the programmes found. Empty for a blank query.
 */
fun guideSearchMatches(state: EpgUiState): List<Pair<Channel, Program?>> {
    val query = state.programSearchQuery.trim()
    if (query.isEmpty()) return emptyList()
    return state.channels.flatMap { channel ->
        val byName = channel.name.contains(query, ignoreCase = true) || channel.categoryName?.contains(query, ignoreCase = true) == true
        val programs = guidePrograms(state, channel).filter { !byName || it.title.contains(query, ignoreCase = true) }
        (if (byName) listOf<Pair<Channel, Program?>>(channel to null) else emptyList()) + programs.map { channel to it }
    }
}

/**
 * Opens the EPG override of [channel]: nothing searched yet and loading, while its choices load
 * with its current mapping; a search still running is cancelled.
 */
fun openEpgOverride(viewModel: LiveChannelsViewModel, channel: Channel) {
    viewModel.filterState.value = EpgOverrideUiState(channel = channel, isLoading = true)
    viewModel.epgOverrideJob?.cancel()
    viewModel.epgOverrideJob = viewModel.viewModelScope.launch(block = SearchGuideChannelsJob(true, viewModel, channel, ""))
}

/** Searches the EPG override choices of [channel] for [query], in place of the search before it. */
fun searchEpgOverride(viewModel: LiveChannelsViewModel, channel: Channel, query: String) {
    viewModel.filterState.update { it.copy(searchQuery = query, isLoading = true, error = null) }
    viewModel.epgOverrideJob?.cancel()
    viewModel.epgOverrideJob = viewModel.viewModelScope.launch(block = SearchGuideChannelsJob(false, viewModel, channel, query))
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
 * picks the category ([LiveChannelsViewModel.selectChannel] takes the category id); on the right
 * each channel's row shows its programmes in the guide window (one hour back, six ahead), the one
 * on air marked; a programme opens its details (watch, catch-up, record, reminder). Choosing a
 * channel, or Watch, plays the channel live through [onPlayChannel] with the selected category id,
 * whether that category is virtual, the combined profile id and the route to return to ("epg");
 * catch-up plays the programme from the archive through [onPlayArchive] with the same arguments.
 * Search opens the guide search: its text is the view model's search query, which narrows the
 * guide's channels; a match opens the programme's details, or plays a channel matched by name.
 * Choose EPG in the details opens the channel's EPG override ([LiveChannelsViewModel.filterState]):
 * a choice maps the channel's guide to it ([EpgOverrideApplier]), refresh reloads the channel's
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
    val typography = LocalAppTypography.current
    val timeFormat = LocalAppTimeFormat.current
    val formatter = remember(timeFormat) { dateFormatFor(timeFormat) }
    val selectedCategory = state.categories.firstOrNull { it.id == state.selectedCategoryId }
    // A locked channel asks for the PIN first (GuideComponents.startRecording): the prompt's state and the action waiting for it.
    val pinOpen = remember { mutableStateOf(false) }
    val pinError = remember { mutableStateOf<String?>(null) }
    val pendingAction = remember { mutableStateOf<GuideAction?>(null) }
    val lockable = state.categories.associateBy { it.id }
    val play = { channel: Channel ->
        ChannelSelectAction2(
            channel, lockable, "epg", viewModel, onPlayChannel, state.selectedCategoryId, selectedCategory?.isVirtual == true,
            details, uiState, pinOpen, pinError, pendingAction,
        ).invoke()
    }
    Row(
        Modifier.fillMaxSize().background(AppColors.Background)
            .padding(start = AppDimens.ScreenPaddingStart, top = AppDimens.ScreenPaddingTop, end = AppDimens.ScreenPaddingEnd, bottom = AppDimens.ScreenPaddingBottom),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        LazyColumn(Modifier.width(AppDimens.RailWidth).fillMaxHeight(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            items(state.categories, key = { it.id }) { category ->
                Surface(
                    onClick = { viewModel.selectChannel(category.id) },
                    modifier = Modifier.fillMaxWidth(),
                    colors = selectableSurfaceColors(category.id == state.selectedCategoryId),
                ) {
                    Text(
                        category.name, Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                        style = typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.guide_hint_title), Modifier.weight(1f), style = typography.headlineSmall, color = AppColors.Heading)
                Button(onClick = { searchOpen.value = true }) { Text(if (query.isBlank()) stringResource(R.string.search) else "${stringResource(R.string.search)}: $query") }
                // With no match the status message offers the same clearing.
                if (query.isNotBlank() && state.channels.isNotEmpty()) {
                    Button(onClick = { viewModel.clearProgramSearch() }, Modifier.padding(start = 8.dp)) { Text(stringResource(R.string.channels_clear_search)) }
                }
            }
            val subtitle = listOfNotNull(state.currentProviderName, selectedCategory?.name).joinToString(" · ")
            if (subtitle.isNotEmpty()) Text(subtitle, style = typography.bodySmall, color = AppColors.TextSecondary)
            state.recordingMessage?.let { Text(it, style = typography.bodySmall, color = AppColors.Accent) }
            Spacer(Modifier.height(12.dp))
            if (state.isRefreshing) {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth().height(3.dp),
                    color = AppColors.Accent,
                    trackColor = AppColors.ProgressTrack,
                )
                Spacer(Modifier.height(8.dp))
            }
            val status = guideStatus(state)
            if (status != null) {
                GuideStatusMessage(status) { action ->
                    when (action) {
                        GuideStatusAction.REFRESH -> viewModel.incrementRefreshCounter()
                        GuideStatusAction.CLEAR_SEARCH -> viewModel.clearProgramSearch()
                    }
                }
            } else {
                LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Pages of channels are appended as they load, without removing repeats, so the
                    // rows carry no keys.
                    items(state.channels) { channel ->
                        val programs = remember(state.programsByChannel, state.guideWindowStart, state.guideWindowEnd, channel) {
                            guidePrograms(state, channel)
                        }
                        GuideChannelRow(
                            channel, programs, state.guideAnchorTime, { formatter.format(Date(it)) },
                            onPlay = { play(channel) },
                            onProgram = { program -> details.value = channel to program },
                        )
                    }
                }
            }
        }
    }
    if (searchOpen.value) {
        val matches = remember(state.channels, state.programsByChannel, state.programSearchQuery, state.guideWindowStart, state.guideWindowEnd) {
            guideSearchMatches(state)
        }
        GuideSearchDialog(
            query, matches, { formatter.format(Date(it)) },
            onQueryChange = { viewModel.searchQuery.value = it },
            onMatch = { channel, program ->
                searchOpen.value = false
                if (program != null) details.value = channel to program else play(channel)
            },
            onDismiss = { searchOpen.value = false },
        )
    }
    val scope = rememberCoroutineScope()
    val pending = pendingAction.value
    val pendingChannel = (pending as? PlayChannel)?.channel ?: (pending as? PlayArchive)?.channel
    if (pinOpen.value && pendingChannel != null) {
        PinEntryDialog(
            title = stringResource(R.string.pin_enter_title),
            onDismiss = { pinOpen.value = false; pendingAction.value = null },
            onSubmit = { pin ->
                scope.launch {
                    val result = viewModel.unlockCategory(pendingChannel.providerId, pendingChannel.categoryId ?: 0L, pin)
                    if (result is Result.Error) {
                        pinError.value = result.message
                    } else {
                        pinOpen.value = false
                        pendingAction.value = null
                        val isVirtual = selectedCategory?.isVirtual == true
                        when (pending) {
                            is PlayChannel -> onPlayChannel(pending.channel, state.selectedCategoryId, isVirtual, state.combinedProfileId, pending.returnRoute)
                            is PlayArchive -> onPlayArchive(pending.channel, pending.program, state.selectedCategoryId, isVirtual, state.combinedProfileId, pending.returnRoute)
                        }
                    }
                }
            },
            errorMessage = pinError.value,
        )
    }
    details.value?.let { (channel, program) ->
        ProgramDetailsDialog(
            channel, program, reminderState, viewModel, { formatter.format(Date(it)) },
            onWatch = { play(channel) },
            onCatchUp = ToggleRecordingAction(
                channel, lockable, program, "epg", viewModel, onPlayArchive,
                state.selectedCategoryId, selectedCategory?.isVirtual == true, details, uiState, pinOpen, pinError, pendingAction,
            )::invoke,
            onChooseEpg = { details.value = null; openEpgOverride(viewModel, channel) },
            onDismiss = { details.value = null },
        )
    }
    epgOverride.channel?.let { channel ->
        EpgOverrideDialog(
            epgOverride, channel,
            onQueryChange = { searchEpgOverride(viewModel, channel, it) },
            onSave = { candidate: EpgOverrideCandidate -> viewModel.viewModelScope.launch { EpgOverrideApplier(viewModel, channel, candidate).invoke() } },
            onRefresh = { viewModel.viewModelScope.launch(block = ChannelFetcher(viewModel, channel)) },
            onAddSource = { name, url ->
                viewModel.epgOverrideJob?.cancel()
                viewModel.epgOverrideJob = viewModel.viewModelScope.launch(block = AddGuideSourceTask(viewModel, channel, name, url))
            },
            onDismiss = { viewModel.resetFilters() },
        )
    }
}

/**
 * A programme's details over the guide: title, times and description, Watch (plays its channel),
 * Watch from start for a programme with an archive ([hasCatchUp]), Record (once) for a programme
 * that hasn't ended, and the reminder for a programme still to come. The reminder state of the
 * programme is loaded when it opens ([LiveChannelsViewModel.clearProgramReminder] reloads it).
 */
@Composable
private fun ProgramDetailsDialog(
    channel: Channel,
    program: Program,
    reminderState: State<ProgramReminderUiState>,
    viewModel: LiveChannelsViewModel,
    formatTime: (Long) -> String,
    onWatch: () -> Unit,
    onCatchUp: () -> Unit,
    onChooseEpg: () -> Unit,
    onDismiss: () -> Unit,
) {
    val typography = LocalAppTypography.current
    LaunchedEffect(channel.id, program.channelId, program.title, program.startTime) {
        viewModel.clearProgramReminder(channel, program)
    }
    val now = System.currentTimeMillis()
    val reminder = reminderState.value
    val reminderLabel = guideReminderLabel(reminder, channel, program, now)
    val providerId = program.providerId.takeIf { it > 0L } ?: channel.providerId
    val recordMenu = remember { mutableStateOf(false) }
    // The reminder and the recording choices run through the first commit's actions.
    val dispatcher = remember {
        ActionDispatcher({ (it as Function0<*>).invoke() }, { recordMenu.value = false; (it as Function0<*>).invoke() })
    }
    Dialog(onDismissRequest = onDismiss) {
        Column(Modifier.width(520.dp).background(AppColors.Panel, AppShapes.large).padding(24.dp)) {
            Text(program.title, style = typography.titleLarge, color = AppColors.Heading)
            Text(
                "${channel.name} · ${formatTime(program.startTime)} – ${formatTime(program.endTime)}",
                Modifier.padding(top = 4.dp), style = typography.bodyMedium, color = AppColors.TextSecondary,
            )
            Text(
                program.description.ifBlank { stringResource(R.string.epg_no_description) },
                Modifier.padding(top = 12.dp), style = typography.bodyMedium, color = AppColors.TextPrimary, maxLines = 8,
                overflow = TextOverflow.Ellipsis,
            )
            Row(Modifier.padding(top = 20.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Button(onClick = onWatch) { Text(stringResource(R.string.epg_action_watch)) }
                if (hasCatchUp(channel, program, now)) {
                    Button(onClick = onCatchUp) { Text(stringResource(R.string.epg_action_catchup)) }
                }
                if (program.endTime > now) {
                    Button(onClick = { recordMenu.value = !recordMenu.value }) {
                        Text(stringResource(R.string.epg_action_record))
                    }
                }
                if (reminderLabel != null) {
                    val matches = reminder.matches(providerId, program.startTime, program.channelId, program.title)
                    Button(onClick = ProgramRecordAction(matches, viewModel, channel, program, dispatcher, reminderState)::invoke) {
                        Text(stringResource(reminderLabel))
                    }
                }
                Button(onClick = onChooseEpg) { Text(stringResource(R.string.select_epg_channel)) }
            }
            // Record: once, every day or every week (RecurrenceSelectionAction 0, 1, 2).
            if (recordMenu.value) {
                Row(Modifier.padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    listOf(R.string.epg_record_once, R.string.epg_record_daily, R.string.epg_record_weekly).forEachIndexed { index, label ->
                        Button(onClick = RecurrenceSelectionAction(dispatcher, viewModel, channel, program, index)::invoke) { Text(stringResource(label)) }
                    }
                }
            }
        }
    }
}

/**
 * The EPG override of [channel]: the search field, the guide channels of its provider's EPG sources
 * (the one it is mapped to marked), the reload of its guide, adding an XMLTV source (a name and a
 * web or file address) and closing; a choice is ignored while one is saving.
 */
@Composable
private fun EpgOverrideDialog(
    state: EpgOverrideUiState,
    channel: Channel,
    onQueryChange: (String) -> Unit,
    onSave: (EpgOverrideCandidate) -> Unit,
    onRefresh: () -> Unit,
    onAddSource: (String, String) -> Unit,
    onDismiss: () -> Unit,
) {
    val typography = LocalAppTypography.current
    val adding = remember { mutableStateOf(false) }
    val sourceName = remember { mutableStateOf("") }
    val sourceUrl = remember { mutableStateOf("") }
    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier.width(560.dp).heightIn(max = 600.dp).background(AppColors.Panel, AppShapes.large).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Column(Modifier.weight(1f)) {
                    Text(stringResource(R.string.select_epg_channel), style = typography.headlineSmall, color = AppColors.Heading)
                    Text(channel.name, style = typography.bodySmall, color = AppColors.TextSecondary)
                }
                Button(onClick = onRefresh) { Text(stringResource(R.string.channels_action_refresh)) }
                Button(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) }
            }
            OutlinedTextField(
                value = state.searchQuery, onValueChange = onQueryChange, modifier = Modifier.fillMaxWidth(), singleLine = true,
                placeholder = { Text(stringResource(R.string.live_source_search_hint)) },
            )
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
                Button(onClick = { adding.value = true }) { Text(stringResource(R.string.action_add_source)) }
            }
            if (state.isLoading || state.isSaving) {
                Text(stringResource(R.string.loading_content), style = typography.bodySmall, color = AppColors.TextTertiary)
            } else if (state.candidates.isEmpty()) {
                Text(stringResource(R.string.live_source_search_empty), style = typography.bodySmall, color = AppColors.TextTertiary)
            }
            state.error?.let { Text(it, style = typography.bodySmall, color = AppColors.Error) }
            LazyColumn(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                items(state.candidates) { candidate ->
                    val mapping = state.currentMapping
                    val mapped = mapping != null && mapping.epgSourceId == candidate.epgSourceId && mapping.xmltvChannelId == candidate.xmltvChannelId
                    Surface(
                        onClick = { ChannelActionCallback(state, onSave, candidate).invoke() },
                        modifier = Modifier.fillMaxWidth(),
                        colors = selectableSurfaceColors(mapped),
                    ) {
                        Column(Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
                            Text(candidate.displayName, style = typography.bodyLarge, maxLines = 2, overflow = TextOverflow.Ellipsis)
                            Text(
                                "${candidate.epgSourceName}  •  ${candidate.xmltvChannelId}",
                                style = typography.bodySmall, color = AppColors.TextSecondary, maxLines = 2, overflow = TextOverflow.Ellipsis,
                            )
                        }
                    }
                }
            }
        }
    }
}

/** The guide search: the query field, how many matches the guide holds for it, and the matches. */
@Composable
private fun GuideSearchDialog(
    query: String,
    matches: List<Pair<Channel, Program?>>,
    formatTime: (Long) -> String,
    onQueryChange: (String) -> Unit,
    onMatch: (Channel, Program?) -> Unit,
    onDismiss: () -> Unit,
) {
    val typography = LocalAppTypography.current
    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier.width(560.dp).heightIn(max = 600.dp).background(AppColors.Panel, AppShapes.large).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(stringResource(R.string.epg_search_title), style = typography.headlineSmall, color = AppColors.Heading)
                    if (query.isNotBlank()) {
                        Text(stringResource(R.string.search_results_title, matches.size), style = typography.bodySmall, color = AppColors.TextSecondary)
                    }
                }
                Button(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) }
            }
            OutlinedTextField(
                value = query, onValueChange = onQueryChange, modifier = Modifier.fillMaxWidth(), singleLine = true,
                placeholder = { Text(stringResource(R.string.search_field_hint)) },
            )
            LazyColumn(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                items(matches) { (channel, program) ->
                    Surface(onClick = { onMatch(channel, program) }, modifier = Modifier.fillMaxWidth(), colors = selectableSurfaceColors(false)) {
                        Column(Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
                            Text(program?.title ?: channel.name, style = typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
                            Text(
                                if (program != null) "${channel.name} · ${formatTime(program.startTime)} – ${formatTime(program.endTime)}" else channel.categoryName.orEmpty(),
                                style = typography.bodySmall, color = AppColors.TextSecondary, maxLines = 1,
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun GuideStatusMessage(status: GuideStatus, onAction: (GuideStatusAction) -> Unit) {
    val typography = LocalAppTypography.current
    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
        Text(stringResource(status.titleRes), style = typography.titleMedium, color = AppColors.TextPrimary)
        status.subtitleRes?.let {
            Text(stringResource(it), Modifier.padding(top = 6.dp), style = typography.bodyMedium, color = AppColors.TextSecondary)
        }
        status.action?.let { action ->
            Spacer(Modifier.height(16.dp))
            Button(onClick = { onAction(action) }) { Text(stringResource(action.labelRes)) }
        }
    }
}

/** One channel of the guide: its logo, number and name, then its programmes, each as wide as it is long. */
@Composable
private fun GuideChannelRow(
    channel: Channel,
    programs: List<Program>,
    now: Long,
    formatTime: (Long) -> String,
    onPlay: () -> Unit,
    onProgram: (Program) -> Unit,
) {
    val typography = LocalAppTypography.current
    Row(Modifier.fillMaxWidth().height(64.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        Surface(onClick = onPlay, modifier = Modifier.width(200.dp).fillMaxHeight(), colors = selectableSurfaceColors(false)) {
            Row(Modifier.fillMaxSize().padding(horizontal = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                ContentSection.ChannelLogo(channel.name, channel.logoUrl, Modifier.size(40.dp), AppShapes.medium)
                Text(
                    if (channel.number > 0) "${channel.number}  ${channel.name}" else channel.name,
                    Modifier.padding(start = 10.dp), style = typography.bodyLarge, maxLines = 2, overflow = TextOverflow.Ellipsis,
                )
            }
        }
        if (programs.isEmpty()) {
            Box(Modifier.fillMaxSize().background(AppColors.Panel).padding(horizontal = 12.dp), contentAlignment = Alignment.CenterStart) {
                Text(stringResource(R.string.no_programme_info), style = typography.bodySmall, color = AppColors.TextTertiary)
            }
        } else {
            LazyRow(Modifier.fillMaxSize(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                items(programs) { program ->
                    val onAir = program.startTime <= now && program.endTime > now
                    // 4 dp a minute, at least wide enough for the times.
                    val minutes = ((program.endTime - program.startTime) / 60_000L).coerceIn(0L, 24 * 60L)
                    Surface(
                        onClick = { onProgram(program) },
                        modifier = Modifier.width((minutes * 4).coerceAtLeast(120L).toInt().dp).fillMaxHeight(),
                        colors = selectableSurfaceColors(onAir),
                    ) {
                        Column(Modifier.fillMaxSize().padding(horizontal = 10.dp, vertical = 6.dp), verticalArrangement = Arrangement.Center) {
                            Text(program.title, style = typography.bodyMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                if (onAir) {
                                    Text(stringResource(R.string.epg_now_label), Modifier.padding(end = 6.dp), style = typography.labelSmall, color = AppColors.Live)
                                }
                                Text(
                                    "${formatTime(program.startTime)} – ${formatTime(program.endTime)}",
                                    style = typography.bodySmall, color = AppColors.TextSecondary, maxLines = 1,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

