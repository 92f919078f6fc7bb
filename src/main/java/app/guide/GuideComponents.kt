package app.guide

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import browse2.ProgressSupplier
import app.brarevel.ui.theme.AppColors
import app.brarevel.ui.theme.AppShapes
import app.brarevel.ui.theme.LocalAppTypography
import app.brarevel.ui.theme.selectableSurfaceColors
import app.chip.ContentSection
import java.util.Date
import timeformat.LocalAppTimeFormat
import timeformat.dateFormatFor

/**
 * The PIN prompt of [GuideComponents.startRecording] under the name and types the guide's category pick
 * ([app.brarevel.async.CategoryPickAction]) calls it by: [promptOpen], [error] and [pending] are the prompt's flag,
 * message and waiting action.
 */
@Suppress("UNCHECKED_CAST")
fun showPinPrompt(promptOpen: MutableState<*>, error: MutableState<*>, pending: MutableState<*>, action: GuideAction) =
    GuideComponents.startRecording(promptOpen as MutableState<Boolean>, error as MutableState<String?>, pending as MutableState<GuideAction?>, action)

/**
 * The guide screen's parts that the first commit's guide pieces call (ChannelScreenContent, ChannelGridContent,
 * ToggleRecordingAction, ChannelSelectAction2). The drawing ones take the caller's composer and changed flags.
 */
object GuideComponents {
    /**
     * True when [channel] waits behind the parental PIN: at parental level 1 (lock) a channel of an
     * adult or user-protected category of [categories] (the guide's categories by id); higher levels
     * leave such categories out of the guide, and level 0 locks nothing.
     */
    @JvmStatic
    fun isRecordable(channel: Channel, categories: Map<*, *>, level: Int): Boolean {
        if (level != 1) return false
        val category = categories[channel.categoryId] as? Category ?: return false
        return category.isAdult || category.isUserProtected
    }

    /** Opens the PIN prompt ([promptOpen]) with no message ([error]) for [action], which runs once the PIN is given. */
    @JvmStatic
    fun startRecording(promptOpen: MutableState<Boolean>, error: MutableState<String?>, pending: MutableState<GuideAction?>, action: GuideAction) {
        error.value = null
        pending.value = action
        promptOpen.value = true
    }

    /**
     * The guide grid: a row a channel ([EpgLazyColumnContent], ChannelGridContent), its programmes placed on one
     * time line from [timelineStart] to [timelineEnd] that all rows scroll together; [layoutMetrics] sets the sizes.
     * A channel's cell runs [onChannelSelected]; a programme runs [content] on click and [capture] on a long click;
     * a focused programme reports to [onFirstSelection], a focused channel cell to [onSecondSelection] with its
     * programme on air; [moreChannels] asks for the next page near the end.
     */
    @JvmStatic
    fun renderLayout(
        modifier: Modifier,
        channels: List<Channel>,
        favoriteIds: Set<Long>,
        programsByChannel: Map<String, List<Program>>,
        timelineStart: Long,
        timelineEnd: Long,
        layoutMetrics: GuideDensity,
        onChannelSelected: (Channel) -> Unit,
        content: (Channel, Program?) -> Unit,
        capture: (Channel, Program) -> Unit,
        onFirstSelection: (Channel, Program, Boolean) -> Unit,
        onSecondSelection: (Channel, Program, Boolean) -> Unit,
        moreChannels: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = composer.invokeComposable(0) {
        val timeline = rememberScrollState()
        val focus = remember { FocusRequester() }
        val compact = layoutMetrics == GuideDensity.COMPACT
        val rowSpacing = 4f
        LazyColumn(modifier, verticalArrangement = Arrangement.spacedBy(rowSpacing.dp)) {
            EpgLazyColumnContent(
                rows = channels,
                onLoadMore = moreChannels,
                favoriteChannelIds = favoriteIds,
                onChannelSelected = onChannelSelected,
                onProgramClick = content,
                onProgramLongClick = capture,
                onScrolled = onFirstSelection,
                onScrollEnd = onSecondSelection,
                gridState = timeline,
                focusedChannelId = null,
                channelFocus = focus,
                density = layoutMetrics,
                programsByChannel = programsByChannel,
                windowStart = timelineStart,
                windowEnd = timelineEnd,
                channelColumnWidth = 200f,
                rowHeight = if (compact) 52f else 64f,
                minuteWidth = if (compact) 3f else 4f,
                programSpacing = 4f,
                rowSpacing = rowSpacing,
            )
        }
    }

    /**
     * One channel's row of the grid: its cell (logo, number, name, a star for a favourite) and its
     * programmes that overlap [rangeStart]..[rangeEnd], each as wide as its minutes there, on the time line
     * [timeline] that the rows share; the one on air is marked.
     */
    @JvmStatic
    fun renderChannelCell(
        channel: Channel,
        isFavorite: Boolean,
        programs: List<Program>,
        rangeStart: Long,
        rangeEnd: Long,
        rowHeight: Float,
        channelColumnWidth: Float,
        minuteWidth: Float,
        rowSpacing: Float,
        cellStyle: GuideDensity,
        cellPadding: Float,
        timeline: ScrollState,
        focusRequester: FocusRequester?,
        onSelect: () -> Unit,
        onProgramClick: ((Program) -> Unit)?,
        onProgramFocus: (Program) -> Unit,
        onProgramLongClick: (Program) -> Unit,
        onRowFocus: (Program) -> Unit,
        composer: Composer,
        changed: Int,
    ) = composer.invokeComposable(0) {
        val typography = LocalAppTypography.current
        val timeFormat = LocalAppTimeFormat.current
        val formatter = remember(timeFormat) { dateFormatFor(timeFormat) }
        val now = NavRouting.currentTime()
        val shown = programs.filter { it.endTime > rangeStart && it.startTime < rangeEnd }.sortedBy { it.startTime }
        // The programme on air at now (ProgressSupplier 2: start inclusive, end exclusive).
        val onAir = ProgressSupplier(shown, now, 2).invoke() as Program?
        Row(Modifier.fillMaxWidth().height(rowHeight.dp), horizontalArrangement = Arrangement.spacedBy(cellPadding.dp)) {
            Surface(
                onClick = onSelect,
                modifier = Modifier.width(channelColumnWidth.dp).fillMaxHeight()
                    .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
                    .onFocusChanged { if (it.isFocused && onAir != null) onRowFocus(onAir) },
                colors = selectableSurfaceColors(false),
            ) {
                Row(Modifier.fillMaxSize().padding(horizontal = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                    if (cellStyle == GuideDensity.COMFORTABLE) {
                        ContentSection.ChannelLogo(channel.name, channel.logoUrl, Modifier.size(40.dp), AppShapes.medium)
                    }
                    Text(
                        (if (isFavorite) "★ " else "") + (if (channel.number > 0) "${channel.number}  ${channel.name}" else channel.name),
                        Modifier.padding(start = 10.dp), style = typography.bodyLarge, maxLines = 2, overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            if (shown.isEmpty()) {
                Box(Modifier.fillMaxSize().background(AppColors.Panel).padding(horizontal = 12.dp), contentAlignment = Alignment.CenterStart) {
                    Text(stringResource(R.string.no_programme_info), style = typography.bodySmall, color = AppColors.TextTertiary)
                }
            } else {
                Row(Modifier.fillMaxSize().horizontalScroll(timeline), horizontalArrangement = Arrangement.spacedBy(cellPadding.dp)) {
                    var placedTo = rangeStart
                    shown.forEach { program ->
                        val start = maxOf(program.startTime, placedTo)
                        val end = minOf(program.endTime, rangeEnd)
                        // The time before the programme stays empty, so each programme sits at its time.
                        if (start > placedTo) Spacer(Modifier.width(((start - placedTo) / 60_000L * minuteWidth).dp))
                        placedTo = maxOf(end, placedTo)
                        val airing = program === onAir
                        val minutes = ((end - start) / 60_000L).coerceAtLeast(0L)
                        val focused = remember { mutableStateOf(false) }
                        val current = rememberUpdatedState(program)
                        Surface(
                            onClick = { onProgramClick?.invoke(program) },
                            onLongClick = { onProgramLongClick(program) },
                            modifier = Modifier.width((minutes * minuteWidth).dp).fillMaxHeight()
                                // The first commit's programme focus (ActionDispatchLambda 18): newly focused, it reports the programme.
                                .onFocusChanged(ProgramFocusHandler(onProgramFocus, focused, current) as (FocusState) -> Unit),
                            colors = selectableSurfaceColors(airing),
                        ) {
                            // The first commit's programme card: the title (marked while it airs), its times below.
                            ProgramCardContent(
                                10f, 6f, program, airing, typography.bodyMedium, false,
                                formatter.format(Date(program.startTime)), formatter.format(Date(program.endTime)), typography.bodySmall, focused,
                            )(this, currentComposer, 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * A programme's details (ChannelScreenContent's body), the first commit's [ProgramDetailsContent]: title, channel
     * and times, [headerText] (the provider), the progress while it airs, the description; Watch ([onSelect]), Watch
     * from start ([onRecord], for a programme with an archive), the reminder ([reminderLabel], [onReminder]), Record
     * once, every day or every week (the recurrences that are offered; each closes the details) and Close ([onReset]).
     */
    @JvmStatic
    fun renderContent(
        channel: Channel,
        program: Program,
        headerText: String?,
        now: Long,
        onReset: () -> Unit,
        onSelect: () -> Unit,
        onRecord: (() -> Unit)?,
        reminderLabel: String?,
        onReminder: (() -> Unit)?,
        onFirstRecurrence: (() -> Unit)?,
        onSecondRecurrence: (() -> Unit)?,
        onThirdRecurrence: (() -> Unit)?,
        composer: Composer,
        changed: Int,
    ) = composer.invokeComposable(0) {
        val timeFormat = LocalAppTimeFormat.current
        val formatter = remember(timeFormat) { dateFormatFor(timeFormat) }
        val showDescription = remember { mutableStateOf(true) }
        val focus = remember { FocusRequester() }
        // Watch, the first button, takes the focus when the details open (EpgListContent).
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(program, block = EpgListContent(focus, null) as suspend CoroutineScope.() -> Unit)
        ProgramDetailsContent(
            program, headerText.orEmpty(), now, channel, formatter, showDescription, onSelect, focus, onRecord,
            reminderLabel, onReminder, onFirstRecurrence, onReset, onSecondRecurrence, onThirdRecurrence,
        )
    }

    /**
     * The guide's message in place of its channels (the first commit's ProviderScreen picks it): [title], [subtitle]
     * when given, and a button [actionText] running [action] when both are given, centred in [modifier].
     */
    @JvmStatic
    fun statusMessage(modifier: Modifier, title: String, subtitle: String?, actionText: String?, action: (() -> Unit)?, composer: Composer, changed: Int) =
        composer.invokeComposable(changed) {
            val typography = LocalAppTypography.current
            Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                Text(title, style = typography.titleMedium, color = AppColors.TextPrimary)
                subtitle?.let { Text(it, Modifier.padding(top = 6.dp), style = typography.bodyMedium, color = AppColors.TextSecondary) }
                if (actionText != null && action != null) {
                    Spacer(Modifier.height(16.dp))
                    Button(onClick = action) { Text(actionText) }
                }
            }
        }

    /**
     * The row over the guide's channels (the first commit's ProviderScreen hands it): the category's [name]. The actions
     * it is handed ([onSearch], [onViewModelAction], [onFilter], [onSort], [onShowAds]) are the lost toolbar's; no file
     * says what their controls show, and none is drawn (the guide's search is its header's).
     */
    @JvmStatic
    fun categoryToolbar(
        name: String, onSearch: () -> Unit, onViewModelAction: () -> Unit, onFilter: () -> Unit, onSort: () -> Unit, onShowAds: () -> Unit,
        modifier: Modifier, composer: Composer, changed: Int,
    ) = composer.invokeComposable(0) {
        Text(name, modifier.padding(bottom = 8.dp), style = LocalAppTypography.current.titleMedium, color = AppColors.Heading, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
