package app.brarevel.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import androidx.tv.material3.Text
import java.util.Locale
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import app.brarevel.playback2.TrackListContent
import app.brarevel.playback.ErrorState
import app.brarevel.playback.PlayerTrack
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.playback.PlayerNoticeState
import app.playback.ResumePromptState
import app.brarevel.domain.model.Channel
import app.playback.AutoPlayCountdownUiState
import app.playback.SleepTimerUiState
import androidx.compose.foundation.layout.Box
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.playback.PlayerRecoveryAction

/**
 * Helpers of the player's overlays (live-mode toggle, dialogs, seek bar labels) that their click
 * lambdas and labels call.
 */
object PlayerOverlays {
    /** The label of a notice row's first button (sync2/NoticeActionRow): Retry. */
    val primaryActionContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(stringResource(R.string.action_retry)) }

    /** The label of a notice row's second button: Close. */
    val secondaryActionContent: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text(stringResource(R.string.action_close)) }

    /** The player's overlays close: the controls hide (guide/PlayerActionReference 26 to 28's default, in no file). */
    @JvmStatic
    fun dismissOverlays(viewModel: app.playback.PlayerViewModel) = viewModel.hideControls()

    /** A section's title, as the first commit's channel/ui/StringContentLambda 1 draws its label (lost wholly; no built screen draws it). */
    @Composable
    @JvmStatic
    fun showSectionTitle(label: String) = Text(label)

    /** A caption, as StringContentLambda 2 draws its label (lost wholly; no built screen draws it). */
    @Composable
    @JvmStatic
    fun drawCaption(label: String) = Text(label)

    /** The player controls' first focus, their play/pause button (the screen's controls focus, given by playerScreenContent). */
    @JvmField
    val LocalPlayPauseFocus = androidx.compose.runtime.staticCompositionLocalOf { FocusRequester.Default }

    /** False where the on-demand controls bar (SurfaceContentLambda) holds rewind, play/pause and forward in its pill. */
    val LocalSeekControlsShown = androidx.compose.runtime.staticCompositionLocalOf { true }

    /**
     * The player controls' transport row, drawn by the first commit's [app.playback.PlayerOverlayContent] (the controls'
     * animated content): the previous channel, rewind, play/pause (the controls' first focus, [LocalPlayPauseFocus]) and
     * forward (SeekControlsContent; on demand they stand in the controls bar's pill, [LocalSeekControlsShown]), the next
     * channel, mute and, where casting is offered, cast or stop casting. The other values (the channel's category,
     * language, buffering, streams, subtitles, resolution and its panels' actions) have no part of their own on this
     * screen, which draws its heading, info chips and panels itself.
     */
    @JvmStatic
    fun showPlayerControls(
        channel: Channel?, variantIndex: Int, program: app.brarevel.domain.model.Program?, nextProgram: app.brarevel.domain.model.Program?,
        receiverScope: Modifier, categoryName: String?, onShowCategories: () -> Unit, onOverlayInteraction: () -> Unit,
        onShowChannelList: () -> Unit, onShowEpgGuide: () -> Unit, onPreviousChannel: () -> Unit, onNextChannel: () -> Unit,
        onPlayPause: () -> Unit, onRewind: () -> Unit, onForward: () -> Unit, onGoLive: () -> Unit, isPlaying: Boolean,
        actualLanguageName: String, isBuffering: Boolean, variantsCount: Int, isMuted: Boolean, onToggleMute: () -> Unit,
        onBack: () -> Unit, onBackAlternative: (() -> Unit)?, onSettings: () -> Unit, supportsCast: Boolean, isCasting: Boolean,
        onCastClick: () -> Unit, onStopCasting: () -> Unit, currentSubtitleTrack: app.playback.SubtitleTrack?,
        onSubtitleDelayChanged: (Long) -> Unit, resolutionLabel: String?, composer: Composer, changed: Int,
    ) = composer.invokeComposable(changed) {
        Row(receiverScope, horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Button(onClick = onPreviousChannel) { Text("\u23EE") }
            if (LocalSeekControlsShown.current) {
                Box { SeekControlsContent(onRewind, FocusRequester.Default, LocalPlayPauseFocus.current, onPlayPause, onForward, isPlaying).invoke(this, currentComposer, 0) }
            }
            Button(onClick = onNextChannel) { Text("\u23ED") }
            Button(onClick = onToggleMute) { Text(if (isMuted) "\uD83D\uDD07" else "\uD83D\uDD0A") }
            if (supportsCast) {
                Button(onClick = if (isCasting) onStopCasting else onCastClick) { Text("\u21AA") }
            }
        }
    }

    /**
     * Runs a picker's focus [action] (the first commit's compiled focus coroutine) a moment after its effect starts: the
     * rows compose with the list's layout, after the effect, and a focus request before them would be lost.
     */
    @JvmStatic
    suspend fun CoroutineScope.focusAfterLayout(action: Any) {
        delay(100L)
        @Suppress("UNCHECKED_CAST")
        (action as suspend CoroutineScope.() -> Unit).invoke(this)
    }

    /**
     * The prompt over a paused item with a saved place: go on from [state]'s position
     * ([onResume], focused first) or from the start ([onStartOver]).
     */
    @Composable
    @JvmStatic
    fun ResumePrompt(state: ResumePromptState, onResume: () -> Unit, onStartOver: () -> Unit, modifier: Modifier) {
        val resumeFocus = remember { FocusRequester() }
        Column(
            modifier = modifier
                .background(Color.Black.copy(alpha = 0.82f), RoundedCornerShape(12.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (state.title.isNotBlank()) {
                Text(text = state.title, color = Color.White, style = MaterialTheme.typography.titleMedium)
            }
            // The buttons' row is ChannelItemList's (the first holds the focus).
            val actions = arrayListOf(
                PlayerActionSpec("Resume from " + formatClockTime(state.positionMs), onResume),
                PlayerActionSpec(stringResource(R.string.action_play_from_start), onStartOver),
            )
            @Suppress("UNCHECKED_CAST")
            val row = ChannelItemList(actions, true, resumeFocus, FocusRequester.Default) as @Composable LazyItemScope.(Int) -> Unit
            LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) { items(actions.size, itemContent = row) }
        }
        LaunchedEffect(state) {
            @Suppress("UNCHECKED_CAST")
            (ResumePromptSemanticsAction(resumeFocus, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }

    /** The panel of a player option dialog: [title] over its [content]; back closes it ([onDismiss]). */
    @Composable
    @JvmStatic
    fun OptionPanel(title: String, onDismiss: () -> Unit, modifier: Modifier, content: @Composable () -> Unit) {
        BackHandler(onBack = onDismiss)
        Column(
            modifier = modifier
                .width(360.dp)
                .heightIn(max = 420.dp)
                .background(Color.Black.copy(alpha = 0.88f), RoundedCornerShape(12.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(text = title, color = Color.White, style = MaterialTheme.typography.titleMedium)
            content()
        }
    }

    /**
     * The track picker of [type], the first commit's panel (ui3/ProgramListContent kind 2, `TrackPickerPanel`: over a scrim that
     * closes it; [modifier] is unused) and list (playback2/TrackListContent): a row per track (the
     * selected one marked, the first focused); for subtitles a "None" row first (marked while no subtitle plays,
     * subtitles off, [onSubtitlesOff]). A chosen track goes to [onAudio], [onSubtitle] or [onVideo] by its type, then
     * the picker closes.
     */
    @Composable
    @JvmStatic
    fun TrackSelectionDialog(
        type: ErrorState,
        tracks: List<PlayerTrack>,
        onAudio: (String) -> Unit,
        onSubtitle: (String) -> Unit,
        onVideo: (String) -> Unit,
        onSubtitlesOff: () -> Unit,
        onDismiss: () -> Unit,
        modifier: Modifier,
    ) {
        val focus = remember { FocusRequester() }
        val title = when (type) {
            ErrorState.AUDIO -> "Audio"
            ErrorState.TEXT -> "Subtitles"
            ErrorState.VIDEO -> "Quality"
        }
        // The None row hands on null (subtitles off), a video row its track's id; no footer (the app has no action for it).
        val onNoneOrVideo = { id: String? -> if (id == null) onSubtitlesOff() else onVideo(id) }
        BackHandler(onBack = onDismiss)
        // The panel over a scrim that closes it, ui3/ProgramListContent's kind 2 (TrackPickerPanel).
        TrackPickerPanel(onDismiss, title, type, tracks, false, onNoneOrVideo, focus, onAudio, onSubtitle, false, {}).invoke(currentComposer, 0)
        LaunchedEffect(type) { focusAfterLayout(TrackSelectionSemanticsAction(focus, null)) }
    }

    /** The speed picker: a row per speed of [speeds] (the [selected] one marked and focused); [modifier] is unused (it covers the screen). */
    @Composable
    @JvmStatic
    fun SpeedSelectionDialog(speeds: List<Float>, selected: Float, onSelect: (Float) -> Unit, onDismiss: () -> Unit, modifier: Modifier) {
        val focus = remember { FocusRequester() }
        BackHandler(onBack = onDismiss)
        // The picker over a scrim that closes it (ChannelListSectionLambda).
        ChannelListSectionLambda(selected, onDismiss, onSelect, speeds, focus).invoke(currentComposer, 0)
        LaunchedEffect(Unit) { focusAfterLayout(SpeedSelectionSemanticsAction(focus, null)) }
    }

    /**
     * One option of the sleep timer picker: [label] for [minutes] (0 turns the timer off), marked
     * when [selected]; choosing it hands the minutes to [onSelect] and closes the picker.
     */
    @Composable
    @JvmStatic
    fun showSleepTimerDialog(selected: Boolean, label: String, minutes: Int, onDismiss: () -> Unit, onSelect: (Int) -> Unit) {
        FocusableTile(label, Modifier, selected, onClick = {
            onSelect(minutes)
            onDismiss()
        })
    }

    /**
     * The sleep timer picker: an option per entry of [options] in minutes, the running one marked; the first takes the focus.
     * While the timer runs, a last option adds half an hour to it ([onExtend]).
     */
    @Composable
    @JvmStatic
    fun SleepTimerDialog(state: SleepTimerUiState, options: List<Int>, onSelect: (Int) -> Unit, onDismiss: () -> Unit, modifier: Modifier, onExtend: (() -> Unit)? = null) {
        val focus = remember { FocusRequester() }
        OptionPanel("Sleep timer", onDismiss, modifier) {
            // The options are the first commit's minute list (ChannelDetailsSection's option form); the focus goes to the first.
            val running = if (state.isStopTimerActive) state.stopTimerMinutes else 0
            val list = ChannelDetailsSection(options, LocalContext.current, running, { minutes: Int -> onSelect(minutes); onDismiss() })
            Column(Modifier.focusRequester(focus)) { list(this, currentComposer, 0) }
            if (state.isStopTimerActive && onExtend != null) {
                FocusableTile("+" + stringResource(R.string.duration_minutes, 30), Modifier, false, true) { onExtend(); onDismiss() }
            }
        }
        LaunchedEffect(Unit) {
            @Suppress("UNCHECKED_CAST")
            (SleepTimerSemanticsAction(focus, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }

    /** The countdown to the next episode: its title, the seconds left, play (focused) and cancel. */
    @Composable
    @JvmStatic
    fun NextEpisodeCountdown(state: AutoPlayCountdownUiState, onPlayNow: () -> Unit, onCancel: () -> Unit, modifier: Modifier) {
        val playNow = remember { FocusRequester() }
        BackHandler(onBack = onCancel)
        Column(
            modifier = modifier
                .background(Color.Black.copy(alpha = 0.82f), RoundedCornerShape(12.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            val episode = state.episode
            Text(
                text = "S${episode.seasonNumber}E${episode.episodeNumber}  ${episode.title}",
                color = Color.White,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(text = "Next episode in ${state.secondsRemaining} s", color = Color.White.copy(alpha = 0.8f))
            val actions = arrayListOf(
                PlayerActionSpec(stringResource(R.string.action_play), onPlayNow),
                PlayerActionSpec(stringResource(R.string.action_cancel), onCancel),
            )
            @Suppress("UNCHECKED_CAST")
            val row = ChannelItemList(actions, true, playNow, FocusRequester.Default) as @Composable LazyItemScope.(Int) -> Unit
            LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) { items(actions.size, itemContent = row) }
        }
        LaunchedEffect(Unit) {
            @Suppress("UNCHECKED_CAST")
            (NextEpisodeCountdownLogCoroutine(playNow, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }

    /**
     * The stream variant picker of a live [channel] over a scrim that closes it (ui/ChannelVariantPicker): a row
     * per variant with its attributes, the playing one marked and focused; a choice goes to [onSelect] by raw
     * channel id.
     */
    @Composable
    @JvmStatic
    fun ChannelVariantDialog(channel: Channel, onSelect: (Long) -> Unit, onDismiss: () -> Unit, modifier: Modifier) {
        val focus = remember { FocusRequester() }
        BackHandler(onBack = onDismiss)
        app.brarevel.ui.ChannelVariantPicker(onDismiss, channel, channel.variants, onSelect, focus).invoke(currentComposer, 0)
        LaunchedEffect(Unit) { focusAfterLayout(ChannelVariantLogCoroutine(focus, null)) }
    }

    /**
     * The head of an episode card (app.guide.TvCardContent): its season and episode numbers and title, and how
     * long it runs; the playing one ([isCurrent]) in the accent.
     */
    @Composable
    @JvmStatic
    fun episodeHeader(episode: app.brarevel.domain.model.Episode, isCurrent: Boolean, modifier: Modifier) {
        Column(modifier.padding(horizontal = 14.dp, vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                "S${episode.seasonNumber}E${episode.episodeNumber}",
                color = if (isCurrent) app.brarevel.ui.theme.AppColors.Accent else app.brarevel.ui.theme.AppColors.TextSecondary,
                style = MaterialTheme.typography.labelSmall,
            )
            Text(episode.title, color = Color.White, fontWeight = FontWeight.SemiBold, maxLines = 1, style = MaterialTheme.typography.bodyLarge)
            episode.duration?.takeIf { it.isNotBlank() }?.let {
                Text(it, color = app.brarevel.ui.theme.AppColors.TextTertiary, style = MaterialTheme.typography.bodySmall)
            }
        }
    }

    /**
     * The clickable card of an episode of the player's episode list (EpisodeListItemContent): the playing one
     * ([isCurrent]) on the selection colour, the others on the card colour; focused, a lighter card with an accent border.
     */
    @Composable
    @JvmStatic
    fun EpisodeCardSurface(onClick: () -> Unit, modifier: Modifier, isCurrent: Boolean, content: @Composable BoxScope.() -> Unit) {
        val colors = app.brarevel.ui.theme.AppColors
        Surface(
            onClick = onClick,
            modifier = modifier,
            shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(16.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = if (isCurrent) colors.Selected.copy(alpha = 0.62f) else colors.Card.copy(alpha = 0.44f),
                focusedContainerColor = colors.TextTertiary.copy(alpha = 0.74f),
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
            border = ClickableSurfaceDefaults.border(
                border = androidx.tv.material3.Border(androidx.compose.foundation.BorderStroke(1.dp, if (isCurrent) colors.TextPrimary else colors.TextSecondary)),
                focusedBorder = androidx.tv.material3.Border(androidx.compose.foundation.BorderStroke(2.dp, colors.Accent)),
            ),
            content = content,
        )
    }

    /** The first item of a category list (EpisodeListContent2): a gap over the rows. */
    @JvmField
    val listHeader: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = { androidx.compose.foundation.layout.Spacer(Modifier.height(4.dp)) }

    /** A side panel of the player ([PlayerOverlayContent2]'s programme panel): [content] on a dark rounded surface. */
    @Composable
    @JvmStatic
    fun PlayerOverlayPanel(modifier: Modifier, content: @Composable Any.() -> Unit) {
        Surface(modifier.fillMaxHeight(), shape = RoundedCornerShape(20.dp), colors = SurfaceDefaults.colors(containerColor = Color.Black.copy(alpha = 0.85f))) {
            content()
        }
    }

    /** The controls' hide starts over (ControlsTimer), as after a failure notice's action. */
    @JvmStatic
    fun resetAutoHideTimer(viewModel: app.playback.PlayerViewModel) = app.playback.ControlsTimer.scheduleHide(viewModel)

    /** The button label of a recovery [action] of a player notice. */
    @JvmStatic
    fun resolveModeLabel(action: PlayerRecoveryAction, composer: Composer): String = when (action) {
        PlayerRecoveryAction.RETRY -> composer.invokeComposable(0) { stringResource(R.string.player_retry) }
        PlayerRecoveryAction.LAST_CHANNEL -> composer.invokeComposable(0) { stringResource(R.string.remote_action_last_channel) }
        PlayerRecoveryAction.OPEN_GUIDE -> composer.invokeComposable(0) { stringResource(R.string.remote_action_open_guide) }
        PlayerRecoveryAction.ALTERNATE_STREAM -> "Alternate stream"
    }

    /**
     * A player notice over the video: its message and a button per recovery action it offers
     * ([onAction] gets the chosen one); the first action takes the focus. [onDismiss] closes it.
     */
    @Composable
    @JvmStatic
    fun ErrorOverlay(
        message: PlayerNoticeState,
        onDismiss: () -> Unit,
        onAction: (PlayerRecoveryAction) -> Unit,
        modifier: Modifier,
    ) {
        val firstAction = remember { FocusRequester() }
        Column(
            modifier = modifier
                .background(Color.Black.copy(alpha = 0.82f), RoundedCornerShape(12.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = message.message, color = Color.White, style = MaterialTheme.typography.titleMedium)
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                message.actions.forEachIndexed { index, action ->
                    @Suppress("UNCHECKED_CAST")
                    val label = StateTextContent(action, 1) as @Composable BoxScope.() -> Unit
                    Surface(
                        onClick = InvokeWithItemLambda(onAction, action, 0) as () -> Unit,
                        modifier = if (index == 0) Modifier.focusRequester(firstAction) else Modifier,
                        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
                        content = label,
                    )
                }
                if (!message.isRetryNotice || message.actions.isEmpty()) {
                    Button(onClick = onDismiss) { Text("\u2715") }
                }
            }
        }
        LaunchedEffect(message) {
            if (message.actions.isNotEmpty()) runCatching { firstAction.requestFocus() }
        }
    }

    /**
     * A player notice's banner (the first commit's notice content, sync2/PlayerNoticeContent, draws it), in no file:
     * written as the screen drew its notice, [ErrorOverlay] in the middle of the player, while there is one.
     */
    @JvmStatic
    fun NoticeBanner(notice: PlayerNoticeState?, onDismiss: () -> Unit, onAction: (Any?) -> Unit, modifier: Modifier?, composer: Composer, changed: Int) =
        composer.invokeComposable(changed) {
            if (notice != null) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { ErrorOverlay(notice, onDismiss, { action -> onAction(action) }, modifier ?: Modifier) }
            }
        }

    /** Puts mode into the live-mode state, then runs action. */
    @JvmStatic
    fun selectMode(action: () -> Unit, state: MutableState<LiveMode?>, mode: LiveMode?) {
        state.value = mode
        action()
    }

    /** Sets the menu state to value (null closes the menu), then runs action. */
    @JvmStatic
    fun <T> dismissMenuState(action: () -> Unit, state: MutableState<T?>, value: T?) {
        state.value = value
        action()
    }

    /** Clears the state, then runs onEnabled when enabled and onDisabled otherwise. */
    @JvmStatic
    fun toggleVisibility(onDisabled: () -> Unit, state: MutableState<*>, enabled: Boolean, onEnabled: () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (state as MutableState<Any?>).value = null
        if (enabled) onEnabled() else onDisabled()
    }

    /** A position in ms as a clock, "m:ss" or "h:mm:ss"; a negative position counts as 0. */
    @JvmStatic
    fun formatClockTime(positionMs: Long): String {
        val totalSeconds = positionMs.coerceAtLeast(0L) / 1000L
        val hours = totalSeconds / 3600L
        val minutes = (totalSeconds % 3600L) / 60L
        val seconds = totalSeconds % 60L
        return if (hours > 0L) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%d:%02d", minutes, seconds)
        }
    }

    /** A duration in ms as "1h 25m", "25m" or, under a minute, "40s". */
    @JvmStatic
    fun formatDuration(durationMs: Long): String {
        val totalSeconds = durationMs.coerceAtLeast(0L) / 1000L
        val hours = totalSeconds / 3600L
        val minutes = (totalSeconds % 3600L) / 60L
        return when {
            hours > 0L -> "${hours}h ${minutes}m"
            minutes > 0L -> "${minutes}m"
            else -> "${totalSeconds}s"
        }
    }

    /**
     * One option of the player's pickers (speeds, channel variants, programme counts): a focusable
     * row with its label, a check mark while selected; compact rows take less padding.
     */
    @Composable
    @JvmStatic
    fun FocusableTile(
        label: String,
        modifier: Modifier,
        selected: Boolean,
        compact: Boolean = false,
        onClick: () -> Unit,
    ) {
        val vertical = if (compact) 6.dp else 12.dp
        Surface(
            onClick = onClick,
            modifier = modifier.fillMaxWidth(),
            shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = if (selected) MaterialTheme.colorScheme.primary.copy(alpha = 0.24f) else Color.Transparent,
                contentColor = Color.White,
                focusedContainerColor = MaterialTheme.colorScheme.primary,
                focusedContentColor = MaterialTheme.colorScheme.onPrimary,
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = vertical),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = label,
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                )
                if (selected) {
                    Text(text = "\u2713", style = MaterialTheme.typography.bodyLarge)
                }
            }
        }
    }

    /** The number typed on the remote and the name of the channel it matches (or that it matches none). */
    @Composable
    @JvmStatic
    fun ActionButtons(state: app.playback.NumericChannelInputState, enabled: Boolean, modifier: Modifier) {
        Column(modifier.background(Color.Black.copy(alpha = 0.75f), RoundedCornerShape(8.dp)).padding(16.dp)) {
            Text(text = state.input, color = Color.White, style = MaterialTheme.typography.displaySmall)
            val name = state.matchedChannelName
            if (name != null || state.invalid) {
                Text(text = name ?: "\u2014", color = if (enabled && !state.invalid) Color.White else Color.White.copy(alpha = 0.5f), style = MaterialTheme.typography.bodyLarge)
            }
        }
    }

    /**
     * A small label chip (an episode's "S1E2", a mode name); highlighted ones take the primary colour. Its text is
     * the first commit's chip label, ui3's [TextSurfaceContent] in its small form (the surface's content: the text
     * padded 9 by 5 in the small label style, in the chip's content colour).
     */
    @Composable
    @JvmStatic
    fun StatusLabel(text: String, highlighted: Boolean = false) {
        val contentColor = if (highlighted) MaterialTheme.colorScheme.onPrimary else Color.White
        Surface(
            shape = RoundedCornerShape(4.dp),
            colors = SurfaceDefaults.colors(
                containerColor = if (highlighted) MaterialTheme.colorScheme.primary else Color.White.copy(alpha = 0.16f),
                contentColor = contentColor,
            ),
        ) {
            TextSurfaceContent(text, contentColor.value.toLong(), 2).invoke(this, currentComposer, 0)
        }
    }

    /** A plain label; the selected one is drawn bold in the primary colour. */
    @Composable
    @JvmStatic
    fun drawLabel(label: String, modifier: Modifier, selected: Boolean) {
        Text(
            text = label,
            modifier = modifier,
            color = if (selected) MaterialTheme.colorScheme.primary else Color.White,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    /** One aspect-ratio entry of the picture menu; the current one sits on a filled chip. */
    @Composable
    @JvmStatic
    fun AspectRatioMenu(label: String, modifier: Modifier, selected: Boolean) {
        Text(
            text = label,
            modifier = modifier
                .background(
                    if (selected) MaterialTheme.colorScheme.primary else Color.White.copy(alpha = 0.12f),
                    RoundedCornerShape(6.dp),
                )
                .padding(horizontal = 10.dp, vertical = 4.dp),
            color = if (selected) MaterialTheme.colorScheme.onPrimary else Color.White,
            style = MaterialTheme.typography.labelLarge,
        )
    }

    /** A button of the player's action rows: its title at [fontSize] sp with a smaller subtitle under it. */
    @Composable
    @JvmStatic
    fun PlaybackActionButton(title: String, subtitle: String, onClick: () -> Unit, fontSize: Float = 20f, modifier: Modifier = Modifier) {
        Button(onClick = onClick, modifier = modifier) {
            Column {
                Text(text = title, fontSize = fontSize.sp, fontWeight = FontWeight.SemiBold)
                if (subtitle.isNotEmpty()) {
                    Text(text = subtitle, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }

    /** A "label  value" line of an info panel; [labelColor] is the label's ARGB colour. */
    @Composable
    @JvmStatic
    fun showLabelValue(label: String, value: String, labelColor: Int = 0xB3FFFFFF.toInt()) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = label, color = Color(labelColor), style = MaterialTheme.typography.bodyMedium)
            Text(text = value, color = Color.White, style = MaterialTheme.typography.bodyMedium)
        }
    }

    /** The hint above or below a list that more of it lies that way ("^" or "v"). */
    @Composable
    @JvmStatic
    fun ScrollArrow(arrow: String) {
        Text(
            text = arrow,
            modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
            color = Color.White.copy(alpha = 0.6f),
            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
            style = MaterialTheme.typography.labelMedium,
        )
    }

    /**
     * The seek preview above the seek bar, placed along the bar at [fraction] (0 start, 1 end): the first commit's
     * [MediaInfoContent] (the preview frame, else the artwork, else the title, over the previewed position).
     */
    @Composable
    @JvmStatic
    fun drawThumbnail(state: app.playback.SeekPreviewState, fraction: Float, modifier: Modifier) {
        if (!state.visible) return
        androidx.compose.foundation.layout.Box(modifier = modifier.fillMaxWidth()) {
            androidx.compose.foundation.layout.Box(
                modifier = Modifier
                    .align(androidx.compose.ui.BiasAlignment(fraction.coerceIn(0f, 1f) * 2f - 1f, 0f))
                    .width(200.dp)
                    .background(Color.Black.copy(alpha = 0.8f), RoundedCornerShape(6.dp)),
            ) {
                MediaInfoContent(90f, state, state.artworkUrl?.let { app.brarevel.artwork.ImageSource(it) }, 0)(this)
            }
        }
    }

    /**
     * A button with a [label] over a [title] (channel/ui/ScreenContent kinds 2 and 3: a recording's summary and name; no
     * built screen draws them), in no file: its click runs [onFirst], its long press [onSecond]. [icon] and [modifier]
     * are its defaulted parameters (bits 2 and 3 of [defaults]): none.
     */
    fun IconLabelButton(label: String, title: String, icon: Any?, modifier: Modifier?, onFirst: () -> Unit, onSecond: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
        composer.invokeComposable(changed) {
            Button(onFirst, modifier ?: Modifier, onLongClick = onSecond) {
                Column {
                    Text(label, style = MaterialTheme.typography.labelSmall)
                    Text(title)
                }
            }
        }
    }

    /**
     * The live overlay's timeshift controls (the first commit's LiveChannelOverlayContent draws them in Timeshift mode,
     * EpgScreenContent 1 restarts them; neither is drawn by a built screen), lost wholly: its [state], flag, five
     * actions and two focus requesters as its callers pass them. No built screen shows them, and no file says how they
     * look: it draws nothing.
     */
    @JvmStatic
    fun showProgramProgress(state: app.playback.PlayerTimeshiftUiState, flag: Boolean, first: () -> Unit, second: () -> Unit, third: () -> Unit,
                            fourth: () -> Unit, fifth: () -> Unit, focus: FocusRequester, secondFocus: FocusRequester, composer: Composer, changed: Int) {
    }

    /**
     * An option of the A/V sync panel (sync2's SyncOffsetItems and DetailItemContent): [label] on a focusable tile, marked
     * while [highlighted], running [onClick] while [enabled]. [defaults] is the mask of the arguments left to their
     * defaults, as its callers pass it: 8 the [modifier] (none), 16 [enabled] (on).
     */
    @JvmStatic
    fun ActionItem(changed: Int, defaults: Int, onClick: () -> Unit, composer: Composer, label: String, modifier: Modifier?, highlighted: Boolean, enabled: Boolean) =
        composer.invokeComposable(0) {
            Surface(
                onClick = onClick,
                modifier = (if (defaults and 8 != 0 || modifier == null) Modifier else modifier).fillMaxWidth(),
                enabled = defaults and 16 != 0 || enabled,
                shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = if (highlighted) MaterialTheme.colorScheme.primary.copy(alpha = 0.24f) else Color.Transparent,
                    contentColor = Color.White,
                    focusedContainerColor = MaterialTheme.colorScheme.primary,
                    focusedContentColor = MaterialTheme.colorScheme.onPrimary,
                ),
            ) {
                Text(label, Modifier.padding(horizontal = 16.dp, vertical = 10.dp), style = MaterialTheme.typography.bodyLarge)
            }
        }

    /**
     * The player's A/V sync panel (its restart lambdas are ui3's GuideScreenContent 0 and 1; in no file, written): while
     * [visible], the first commit's panel ([SyncOffsetPanel], ui3's GuideHeaderContent 0) over [state], the offset and
     * the global one in ms, its first option focused (PlayerAudioVideoOffsetLogCoroutine); [canSaveForChannel] offers the
     * channel's own offset. [onAdjust] takes a step in ms.
     */
    @Composable
    @JvmStatic
    fun SyncOffsetDialog(
        canSaveForChannel: Boolean, state: app.playback.PlayerAudioVideoOffsetUiState, visible: Boolean, onDismiss: () -> Unit,
        onAdjust: (Int) -> Unit, onReset: () -> Unit, onSaveForChannel: () -> Unit, onSaveAsGlobal: () -> Unit, onUseGlobal: () -> Unit,
    ) {
        if (!visible) return
        val focus = remember { FocusRequester() }
        LaunchedEffect(Unit) { focusAfterLayout(PlayerAudioVideoOffsetLogCoroutine(focus, null)) }
        val offset = stringResource(R.string.av_sync_offset_ms, state.effectiveOffsetMs)
        val global = stringResource(R.string.av_sync_offset_ms, state.globalOffsetMs)
        SyncOffsetPanel(onDismiss, offset, global, onAdjust, state, onReset, canSaveForChannel, onSaveForChannel, onSaveAsGlobal, onUseGlobal, focus)
            .invoke(currentComposer, 0)
    }

    /** A labelled button (the dashboard's DashboardSectionContent 1 and 2): [text], running [onClick]. */
    @Composable
    fun ActionButton(text: String, onClick: () -> Unit) {
        Surface(onClick = onClick) {
            Text(text, Modifier.padding(horizontal = 20.dp, vertical = 10.dp))
        }
    }

    /** The channel preview's picture: [player]'s video on the surface of [mode], scaled by [resizeMode]; a player that is no engine shows none. */
    @Composable
    @JvmStatic
    fun showChannelPlayer(player: app.brarevel.playback.PlayerEvents, resizeMode: app.brarevel.playback.ResizeMode, modifier: Modifier, mode: app.brarevel.domain.model.PlayerSurfaceMode) {
        (player as? app.brarevel.playback.PlayerEngine)?.let { app.chip.ContentSection.PlayerControls(it, mode, modifier, resizeMode) }
    }
}
