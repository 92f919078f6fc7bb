package app.playback

import app.brarevel.home.castRouteLauncher
import app.brarevel.recording.releasePlayer
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.KeyEvent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import androidx.compose.runtime.collectAsState
import app.brarevel.domain.model.ExternalPlaybackMode
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import app.brarevel.playback.ErrorState
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlaybackState
import app.brarevel.domain.model.VideoFormat
import proto.parse.MainActivityLookup
import kotlinx.coroutines.CoroutineScope
import app.brarevel.domain.model.ContentType
import app.brarevel.navigation.PlayerNavigationRequest
import app.brarevel.ui3.PlayerSheetContent
import app.brarevel.ui3.ChannelClickHandler
import app.brarevel.ui3.EpisodeDetailLambda
import app.ui.compose.RecordChooserPanel
import app.guide.PlayerActionReference
import util.NumberUtils
import app.brarevel.ui.theme.AppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import app.brarevel.ui3.EpisodeListContent2
import app.brarevel.ui3.ScrollToItemRoutine
import app.brarevel.ui3.PlayerEpisodeSelectionLogCoroutine
import app.brarevel.ui3.SeasonSelectionCoroutine
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Program
import androidx.compose.animation.AnimatedVisibilityScope
import castcontrol.CastConnectionState
import app.brarevel.domain.model.Channel
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.res.stringResource
import app.brarevel.R
import app.brarevel.domain.model.Season
import androidx.compose.runtime.produceState
import androidx.compose.ui.focus.focusRequester
import kotlinx.coroutines.flow.first
import app.brarevel.ui3.PlayerOverlayContent2
import androidx.compose.foundation.layout.BoxWithConstraints
import app.brarevel.ui3.PlayerOverlays
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import screen.PlayerComposables
import proto.parse.selectedQualityLabel
import app.brarevel.playback3.PlayerErrorActionHandler
import timeformat.LocalAppTimeFormat
import timeformat.dateFormatFor
import app.brarevel.sync2.PlayerNoticeContent

/**
 * The "player" route: plays [request] through [viewModel] and draws it with
 * [PlayerComposables.playerScreenContent]. [onBack] leaves the player (after the watch position is
 * saved and the engine stopped); [onOpenGuide] opens the guide from a live channel; [onOpenRoute]
 * opens another route (the multiview button's "multi_view").
 */
@Composable
fun PlayerScreen(
    request: PlayerNavigationRequest,
    viewModel: PlayerViewModel,
    onBack: () -> Unit,
    onOpenGuide: () -> Unit,
    onOpenRoute: (String) -> Unit,
) {
    LaunchedEffect(request) { viewModel.prepare(request) }
    val isPlaying by viewModel.isPlaying.collectAsState()
    val positionMs by viewModel.positionMs.collectAsState()
    val durationMs by viewModel.durationMs.collectAsState()
    val playbackState by viewModel.playbackState.collectAsState()
    val channel by viewModel.currentChannel.collectAsState()
    val program by viewModel.currentProgram.collectAsState()
    val title by viewModel.title.collectAsState()
    val notice by viewModel.messageState.collectAsState()
    val controlsVisibleState = viewModel.controlsVisible.collectAsState()
    val controlsVisible by controlsVisibleState
    val muted by viewModel.isMuted.collectAsState()
    val speed by viewModel.playbackSpeed.collectAsState()
    val sleepTimer by viewModel.sleepTimerState.collectAsState()
    val timeshift by viewModel.timeshiftUiState.collectAsState()
    val resumePrompt by viewModel.resumePrompt.collectAsState()
    val autoPlay by viewModel.autoPlayCountdown.collectAsState()
    val trackDialogState = remember { mutableStateOf<ErrorState?>(null) }
    var trackDialog by trackDialogState
    val speedDialogState = remember { mutableStateOf(false) }
    var speedDialog by speedDialogState
    val sleepDialogState = remember { mutableStateOf(false) }
    var sleepDialog by sleepDialogState
    val variantDialogState = remember { mutableStateOf(false) }
    // The record chooser: how many programmes after the one on air to record (ContentLambda kind 2's panel, RecordChooserPanel).
    var recordChoices by remember { mutableStateOf<List<Int>>(emptyList()) }
    val recordChooserState = remember { mutableStateOf(false) }.apply { value = recordChoices.isNotEmpty() }
    var variantDialog by variantDialogState
    // The A/V sync panel (PlayerOverlays.SyncOffsetDialog), opened by the controls' A/V button.
    val syncDialogState = remember { mutableStateOf(false) }
    var syncDialog by syncDialogState
    // The controls hide on their timer only while no dialog is open over them (this screen has no info panel,
    // channel list or guide panel of its own).
    val subtitleMenu = remember { derivedStateOf { trackDialogState.value == ErrorState.TEXT } }
    val noPanel = remember { mutableStateOf(false) }
    // The live channel's panel of its category's channels (ui3's PlayerOverlay).
    val channelListState = remember { mutableStateOf(false) }
    var channelList by channelListState
    // The live channel's programme panel (ui3's ProgramListContent).
    val infoPanelState = remember { mutableStateOf(false) }
    var infoPanel by infoPanelState
    val infoFocus = remember { FocusRequester() }
    // The remote's keys on a live channel, unless a dialog has them.
    val keyHandler = KeyEventHandler(
        viewModel, false, viewModel.contentType.name, noPanel, noPanel, variantDialogState, channelListState, trackDialogState, infoPanelState,
        noPanel, noPanel, noPanel, sleepDialogState, noPanel, recordChooserState, noPanel, controlsVisibleState, controlsVisibleState,
    )
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(controlsVisible, trackDialog, speedDialog, sleepDialog, variantDialog, channelList, infoPanel, recordChoices, syncDialog, block = ControlsAutoHideEffect(
        viewModel, controlsVisibleState, trackDialogState, syncDialogState, subtitleMenu, variantDialogState, speedDialogState,
        infoPanelState, channelListState, recordChooserState, sleepDialogState, null,
    ) as suspend CoroutineScope.() -> Unit)
    val audioTracks by viewModel.audioTracks.collectAsState()
    val textTracks by viewModel.textTracks.collectAsState()
    val videoOptions by viewModel.videoOptions.collectAsState()
    val castDeviceName by viewModel.castDeviceName.collectAsState()
    val recording by viewModel.currentRecording.collectAsState()
    val pictureFit by viewModel.resizeMode.collectAsState()
    val translationOn by viewModel.translationEnabled.collectAsState()
    val translationAvailable by viewModel.liveAvailable.collectAsState()
    val numericInput by viewModel.numericInputState.collectAsState()
    // The series of a playing episode (its name and its seasons of stored episodes), for its episode panel.
    val series by produceState<Pair<String, List<Season>>?>(null, request) {
        val seriesId = request.seriesId
        if (request.contentType == ContentType.SERIES_EPISODE.name && seriesId != null && request.seasonNumber != null) {
            val stored = runCatching { viewModel.seriesRepository.observeSeriesByIds(listOf(seriesId)).first() }.getOrNull()?.firstOrNull()
            val seasons = runCatching { viewModel.seriesRepository.getEpisodes(seriesId) }.getOrDefault(emptyList())
                .groupBy { it.seasonNumber }.toSortedMap()
                .map { (number, episodes) -> Season(number, "Season $number", episodes.sortedBy { it.episodeNumber }) }
            value = (stored?.name.orEmpty() to seasons).takeIf { seasons.isNotEmpty() }
        }
    }
    // The season the series panel shows, by its number: the playing episode's at first, and again once an episode of
    // another season plays.
    val chosenSeason = remember(request, viewModel.currentSeason) { viewModel.episodeSeason.apply { value = viewModel.currentSeason ?: request.seasonNumber ?: -1 } }
    val playerFocus = remember { FocusRequester() }
    val actionFocus = remember { FocusRequester() }
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val isTv = (configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val lifecycleOwner = LocalLifecycleOwner.current
    // LocalContext is the app's resource wrapper around the activity (MainActivityContent).
    val activity = remember(context) { MainActivityLookup.findMainActivity(context) }
    // The cast button casts the current stream; the cast manager's events (route chooser, messages) reach the activity.
    val castAction = remember(viewModel, context) { CastNavigationAction(viewModel, activity, 0) }
    LaunchedEffect(viewModel, activity) { viewModel.castRouteLauncher(activity, context) }
    DisposableEffect(lifecycleOwner, viewModel) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> viewModel.onScreenStopped()
                Lifecycle.Event.ON_START -> viewModel.onScreenStarted()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, block = PlayerRootLogEffect(false, playerFocus, null) as suspend CoroutineScope.() -> Unit)
    // Shown controls take the focus on their play/pause button; hidden, it goes back to the player (PlayerScreenUpdate).
    val controlsShown = remember { mutableStateOf(true) }.apply { value = controlsVisible }
    // The multiview button puts the live channel into a multiview slot and opens the multiview screen.
    val multiViewAction = remember(viewModel, context, onOpenRoute) {
        MultiViewOpenAction.slotsOf(context)?.let { MultiViewOpenAction(viewModel, it, controlsShown, onOpenRoute) }
    }
    LaunchedEffect(controlsVisible) { PlayerScreenUpdate(viewModel.contentType.name, actionFocus, actionFocus, viewModel, playerFocus, controlsShown)() }
    // Picture-in-picture follows the stream, its playback state and its video format.
    val engineFormat by viewModel.videoFormat.collectAsState()
    val pipPlayback = remember { mutableStateOf(PlaybackState.IDLE) }.apply { value = playbackState }
    val pipPlaying = remember { mutableStateOf(false) }.apply { value = isPlaying }
    val pipFormat = remember { mutableStateOf(VideoFormat()) }.apply { value = engineFormat?.let { VideoFormat(it.width, it.height, it.bitrate, it.frameRate, it.pixelWidthHeightRatio) } ?: VideoFormat() }
    // A live stream that plays counts for its stream row with the picture it shows (ChannelFormatSync).
    LaunchedEffect(playbackState, pipFormat.value) { ChannelFormatSync(viewModel, pipPlayback, pipFormat).run() }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(viewModel.currentStreamUrl, playbackState, isPlaying, pipFormat.value, block = UpdatePipParamsEffect(activity, viewModel.currentStreamUrl, pipPlayback, pipPlaying, pipFormat, null) as suspend CoroutineScope.() -> Unit)
    // A long-press seek shows where it goes (the first commit's MediaInfoContent, through PlayerComposables'
    // gestureState) until the seek has settled.
    val gesturePreview by viewModel.seekPreviewState.collectAsState()
    LaunchedEffect(gesturePreview?.positionMs) { if (gesturePreview != null) { delay(GESTURE_PREVIEW_MS); PlayerActionDispatcher(viewModel, 22)() } }
    val leave = {
        viewModel.close()
        onBack()
    }
    // Back closes one layer at a time (the first commit's PlayerBackHandler): a channel number being typed, the next
    // episode's countdown, a notice with actions, an open panel, then shown controls, and at last leaves the player.
    val countdownState = remember { mutableStateOf<AutoPlayCountdownUiState?>(null) }.apply { value = autoPlay }
    val actionNoticeState = remember { mutableStateOf<PlayerNoticeState?>(null) }.apply { value = notice?.takeIf { it.actions.isNotEmpty() } }
    val noLayer = remember { mutableStateOf(false) }
    val backHandler = PlayerBackHandler(
        viewModel, leave, countdownState, actionNoticeState, channelListState, sleepDialogState, variantDialogState, speedDialogState,
        noLayer, noLayer, syncDialogState, infoPanelState, trackDialogState, noLayer, noLayer, noLayer, noLayer, noLayer, controlsShown,
    )
    BackHandler { backHandler() }
    // A key that asks for the guide (IconsProvider.showGuide) opens it.
    LaunchedEffect(viewModel) { viewModel.guideRequests.collect { onOpenGuide() } }
    // Streams the settings send to an outside player ("Play streams in") go there once resolved (a chooser when it
    // asks every time), and the player leaves.
    val external by viewModel.externalPlayback.collectAsState()
    LaunchedEffect(external, playbackState) {
        val mode = external?.externalPlaybackMode
        val url = viewModel.currentResolvedPlaybackUrl.ifBlank { viewModel.currentStreamUrl }
        if (mode == null || mode == ExternalPlaybackMode.INTERNAL_PLAYER || url.isBlank()) return@LaunchedEffect
        val view = android.content.Intent(android.content.Intent.ACTION_VIEW).setDataAndType(android.net.Uri.parse(url), "video/*").putExtra(android.content.Intent.EXTRA_TITLE, title)
        if (runCatching { context.startActivity(if (mode == ExternalPlaybackMode.ASK_EVERY_TIME) android.content.Intent.createChooser(view, title) else view) }.isSuccess) leave()
    }
    // A notice that offers recovery actions shows as its own overlay; other notices replace the subtitle.
    val actionNotice = notice?.takeIf { it.actions.isNotEmpty() }
    val errorMessage = if (actionNotice == null) viewModel.errorMessage(playbackState) else null
    val subtitle = notice?.takeIf { actionNotice == null }?.message ?: program?.title.orEmpty()
    // The controls' transport row is the first commit's PlayerOverlayContent, over the screen's states.
    val playingState = remember { mutableStateOf(false) }.apply { value = isPlaying }
    val channelState = remember { mutableStateOf<Channel?>(null) }.apply { value = channel }
    val programState = remember { mutableStateOf<Program?>(null) }.apply { value = program }
    val bufferingState = remember { mutableStateOf(false) }.apply { value = playbackState == PlaybackState.BUFFERING }
    val mutedState = remember { mutableStateOf(false) }.apply { value = muted }
    val castState = remember { mutableStateOf(CastConnectionState.DISCONNECTED) }.apply { value = if (castDeviceName != null) CastConnectionState.CONNECTED else CastConnectionState.DISCONNECTED }
    val controlsOverlay = remember(viewModel, activity) {
        activity?.let {
            PlayerOverlayContent(
                Modifier, viewModel, playingState, it, channelState, mutableStateOf(0), programState, mutableStateOf(null),
                mutableStateOf(null), mutableStateOf(LanguageOption("")), bufferingState, mutedState, mutableStateOf(false),
                mutableStateOf(false), mutableStateOf(true), castState, mutableStateOf(null), mutableStateOf(0L), pipFormat,
            )
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        PlayerComposables.playerScreenContent(
            uiState = viewModel.engine,
            isFullscreen = false,
            title = title,
            subtitle = subtitle,
            isMuted = muted,
            isPlaying = isPlaying,
            program = program,
            channel = channel,
            // A live channel's stream; a programme played from the archive (catch-up, replay) is not live.
            streamUrl = viewModel.currentStreamUrl.takeIf { it.isNotEmpty() && viewModel.contentType == ContentType.LIVE && viewModel.catchUpCandidates.isEmpty() },
            volumeLevel = -1,
            errorMessage = errorMessage,
            retryCount = 0,
            isControlsVisible = controlsVisible,
            positionSec = (positionMs / 1000L).toInt(),
            durationSec = (durationMs / 1000L).toInt(),
            recordingStatus = recording?.status,
            isRecordingVisible = recording != null,
            playbackSpeed = speed,
            castDeviceName = castDeviceName,
            sleepTimerState = sleepTimer,
            settings = timeshift,
            playerController = playerFocus,
            wakeLockController = actionFocus,
            // The channel keys zap on a live channel; up and down too while the controls are hidden.
            navigator = Modifier.onPreviewKeyEvent { event -> keyHandler(event) },
            onBack = leave,
            // The player's own key handler (ModeLambda) over the screen's panels: Back closes one layer
            // (PlayerBackHandler), the centre key shows hidden controls, left and right seek, the digits type a
            // channel number; shown controls take the arrows on a live channel as its lock. Play/pause goes by
            // whether the engine is set to play (PlayerActionHandler case 3's rule).
            onKey = { event ->
                ModeLambda(
                    viewModel, false, viewModel.contentType.name, false, false, { backHandler() }, trackDialogState, noPanel,
                    speedDialogState, channelListState, noPanel, infoPanelState, sleepDialogState, variantDialogState,
                    recordChooserState, noPanel, controlsShown, controlsShown, noPanel, noPanel, noPanel,
                    mutableStateOf(viewModel.playerEngine.player?.playWhenReady == true),
                ).invoke(event) as Boolean
            },
            onPlayPause = viewModel::togglePlayPause,
            onSeekForward = viewModel::seekForward,
            onSeekBack = viewModel::seekBackward,
            onMute = viewModel::toggleMute,
            // The fit button: the first commit's reference (guide/PlayerActionReference 14).
            onFullscreen = PlayerActionReference(viewModel, 14)::invoke,
            onCast = { castAction.invoke() },
            onCastStop = viewModel::stopCasting,
            onSubtitles = { trackDialog = ErrorState.TEXT },
            onSpeed = { if (viewModel.contentType != ContentType.LIVE) speedDialog = true },
            onQuality = {
                // A live channel with several streams picks among them; anything else among its video tracks.
                if ((channel?.variants?.size ?: 0) > 1) variantDialog = true else trackDialog = ErrorState.VIDEO
            },
            onAudio = { trackDialog = ErrorState.AUDIO },
            onInfo = { if (viewModel.contentType == ContentType.LIVE) infoPanel = !infoPanel else viewModel.showControls() },
            onShare = viewModel::showControls,
            onRecord = {
                // Stops the channel's recording while one runs; otherwise records the live channel from now to the
                // end of the programme on air.
                val live = channel
                val running = recording
                // With a guide, the programmes after it can be added first (the record chooser).
                val upcoming = (viewModel.guidePrograms.value.size - 1).coerceIn(0, RECORD_CHOICES)
                if (running != null) PlayerActionReference(viewModel, 13)()
                else if (live != null && viewModel.contentType == ContentType.LIVE && upcoming > 0) recordChoices = (0..upcoming).toList()
                else if (live != null && viewModel.contentType == ContentType.LIVE) PlayerActionDispatcher(viewModel, 12)()
            },
            onSleepTimer = { sleepDialog = true },
            onAudioVideoSync = { syncDialog = true },
            onNext = ViewModelAction(viewModel, 22),
            onPrevious = ViewModelAction(viewModel, 21),
            onReplay = {
                // A live programme the guide marks as archived starts over from the archive; anything
                // else goes back to the start of what is buffered.
                if (viewModel.contentType == ContentType.LIVE && program?.hasArchive == true) RestartCurrentProgram(viewModel)() else viewModel.seekBy(-positionMs)
            },
            isLandscape = isLandscape,
            // In picture-in-picture (MainActivity.pipActive) the small window shows the picture alone.
            isPip = activity?.pipActive?.collectAsState()?.value == true,
            onRotate = {
                activity?.requestedOrientation =
                    if (isLandscape) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            },
            onLock = viewModel::hideControls,
            onCaptions = { trackDialog = ErrorState.TEXT },
            onDismiss = { PlayerActionDispatcher(viewModel, 21)() },
            isTvMode = isTv,
            onRetry = viewModel::retry,
            onOpenGuide = onOpenGuide,
            onDetails = { if (viewModel.contentType == ContentType.LIVE) infoPanel = !infoPanel else viewModel.showControls() },
            onLongPressSeek = { forward ->
                val step = if (forward) LONG_SEEK_STEP_MS else -LONG_SEEK_STEP_MS
                viewModel.showSeekPreview((positionMs + step).coerceAtLeast(0L), request.artworkUrl)
                viewModel.seekBy(step)
            },
            onSwipeGesture = { _ -> viewModel.showControls() },
            gestureState = gesturePreview,
            onDoubleTap = { forward -> if (forward) viewModel.seekForward() else viewModel.seekBackward() },
            onAnyTap = viewModel::showControls,
            // On demand, the seek bar previews the dragged position and seeks on its release.
            onScrub = { ms: Long -> viewModel.showSeekPreview(ms, request.artworkUrl) }.takeIf { viewModel.contentType != ContentType.LIVE },
            onScrubbing = { dragging -> if (!dragging) PlayerActionDispatcher(viewModel, 22)() },
            onSeekTo = { ms -> viewModel.seekBy(ms - positionMs) },
            composer = currentComposer,
            changed = 0,
            onMultiView = multiViewAction,
            pictureFit = pictureFit,
            onChannelList = { channelList = true }.takeIf { viewModel.channels.isNotEmpty() || series != null },
            translationOn = translationOn,
            // Off again, or on through the dispatcher's live translation action (LoadingStateStarter); shown while
            // the content may be translated (resolveLiveAvailability).
            onLiveTranslation = { if (translationOn) viewModel.releasePlayer(stopPlaying = true) else PlayerActionDispatcher(viewModel, 8)(); Unit }
                .takeIf { translationAvailable },
            controls = controlsOverlay as (@Composable AnimatedVisibilityScope.() -> Unit)?,
            // The quality button names the video track chosen, or the picture's height while it is automatic.
            qualityLabel = selectedQualityLabel(pipFormat.value, videoOptions, pipFormat.value.resolutionLabel),
        )
        if (infoPanel) {
            val guidePrograms by viewModel.guidePrograms.collectAsState()
            // Times in the settings' clock format, as the guide writes them.
            val appTimeFormat = LocalAppTimeFormat.current
            val timeFormat = remember(appTimeFormat) { dateFormatFor(appTimeFormat) }
            val number = channel?.number?.takeIf { it > 0 } ?: (viewModel.channelIndex + 1)
            BackHandler { infoPanel = false }
            val listState = rememberLazyListState()
            val live = channel
            LaunchedEffect(Unit) { overlayLogCoroutine(viewModel.contentType.name, infoFocus, infoFocus, infoFocus, noPanel, noPanel, noPanel, infoPanelState) }
            if (live != null) BoxWithConstraints(Modifier.fillMaxSize().focusRequester(infoFocus), contentAlignment = Alignment.CenterEnd) {
                // The panel sized from the width (PlayerOverlayContent2): the programme on air first, then the guide's
                // next ones; the header's action (a channel with an archive) closes the panel and opens the guide.
                PlayerOverlayContent2(
                    listState, live, number, onOpenGuide, { infoPanel = false }, program, timeFormat, guidePrograms,
                    guidePrograms.take(PROGRAM_PANEL_ROWS), program, 1,
                ).invoke(this, currentComposer, 0)
            }
        }
        val playingSeries = series
        if (channelList && playingSeries != null) {
            // An episode's series panel (ui3's SeriesHeaderSurface): its seasons, and the chosen season's episodes
            // (SeasonDetailContent); one picked plays.
            val (seriesName, seasons) = playingSeries
            val seasonsFocus = remember { FocusRequester() }
            val episodesFocus = remember { FocusRequester() }
            // A season number the series doesn't hold becomes its last season's (ui3's SeasonSelectionCoroutine); until
            // then that season shows.
            @Suppress("UNCHECKED_CAST")
            LaunchedEffect(seasons, block = SeasonSelectionCoroutine(seasons, chosenSeason, null) as suspend CoroutineScope.() -> Unit)
            val shown = seasons.firstOrNull { it.seasonNumber == chosenSeason.value } ?: seasons.last()
            // The playing episode (the next one once it plays) when its season shows, else none (the season's first episode takes the focus).
            val playing = shown.takeIf { it.seasonNumber == viewModel.currentSeason }?.episodes?.firstOrNull { it.episodeNumber == viewModel.episodeNumber }
            BackHandler { channelList = false }
            // Over a scrim that closes it (ui3's EpisodeDetailLambda).
            EpisodeDetailLambda(
                { channelList = false }, seriesName, seasons, seasons.sumOf { it.episodes.size }, playing, shown, seasonsFocus, episodesFocus,
                chosenSeason, playing?.id ?: -1L, { episode -> viewModel.selectEpisode(episode, channelListState) },
            ).invoke(currentComposer, 0)
            LaunchedEffect(Unit) { with(PlayerOverlays) { focusAfterLayout(PlayerEpisodeSelectionLogCoroutine(episodesFocus, null)) } }
        } else if (channelList) {
            val categories by viewModel.categories.collectAsState()
            val playingCategory by viewModel.selectedCategory.collectAsState()
            // The categories level (ui3's EpisodeListContent2, its category form): a category picked becomes the
            // player's (ViewEventHandler), its channels show in the panel, and one of them picked plays.
            val categoryLevelState = remember { mutableStateOf(false) }
            var categoryLevel by categoryLevelState
            val categoryLoading by viewModel.categoryLoading.collectAsState()
            val pickedCategoryId by viewModel.selectedCategoryValue.collectAsState()
            val category = categories.firstOrNull { it.id == pickedCategoryId }?.takeIf { categoryLoading } ?: playingCategory
            val channels = if (categoryLoading) emptyList() else viewModel.channels
            val back = { if (categories.isNotEmpty()) categoryLevel = true else channelList = false }
            val listState = rememberLazyListState()
            val rowFocus = remember { FocusRequester() }
            val categoryFocus = remember { FocusRequester() }
            val panelAtStart = remember { mutableStateOf(true) }
            val moreAbove = remember(listState) { derivedStateOf { listState.canScrollBackward } }
            val moreBelow = remember(listState) { derivedStateOf { listState.canScrollForward } }
            BackHandler { if (categoryLevel) channelList = false else back() }
            if (categoryLevel) {
                Box(Modifier.align(if (panelAtStart.value) Alignment.CenterStart else Alignment.CenterEnd).fillMaxHeight().width(420.dp).padding(20.dp)) {
                    PlayerOverlays.PlayerOverlayPanel(Modifier.fillMaxSize()) {
                        LazyColumn(Modifier.fillMaxSize(), content = EpisodeListContent2(
                            categories, category?.id ?: -1L, { it.id == playingCategory?.id }, { StringResources.onUserInteraction(viewModel) },
                            categoryFocus, { picked -> ViewEventHandler(5, viewModel).invoke(picked); categoryLevel = false },
                        ))
                    }
                }
            } else BoxWithConstraints(Modifier.align(if (panelAtStart.value) Alignment.CenterStart else Alignment.CenterEnd).fillMaxHeight()) {
                // The side panel (PlayerSheetContent) over the channel list (PlayerOverlay); its edge button moves it
                // to the other side. In another category than the playing one, its first row takes the focus.
                PlayerSheetContent(
                    { StringResources.onUserInteraction(viewModel) }, { panelAtStart.value = !panelAtStart.value }, panelAtStart.value,
                    listState, emptyList<Any>(), category?.name, back, channels,
                    // A row picked (ui3's ChannelClickHandler): the interaction counts, its channel plays by id, the panel closes.
                    { picked ->
                        ChannelClickHandler({ StringResources.onUserInteraction(viewModel) }, ViewEventHandler(4, viewModel), picked as Channel, { channelList = false }).invoke()
                    },
                    { channelList = false }, emptyMap<Any, Any>(),
                    if (viewModel.channelIndex >= 0) channel?.id ?: -1L else channels.firstOrNull()?.id ?: -1L, rowFocus, moreAbove, moreBelow,
                ).invoke(this, currentComposer, 0)
            }
            // The panel opens on the playing channel's row; the open level takes the focus (overlayLogCoroutine).
            LaunchedEffect(categoryLevel, channels) {
                if (!categoryLevel) ScrollToItemRoutine(channels, listState, viewModel.channelIndex.coerceAtLeast(0))
                overlayLogCoroutine(viewModel.contentType.name, categoryFocus, rowFocus, infoFocus, categoryLevelState, channelListState, noPanel, infoPanelState)
            }
        }
        val openTrackDialog = trackDialog
        if (openTrackDialog != null) {
            PlayerOverlays.TrackSelectionDialog(
                type = openTrackDialog,
                tracks = when (openTrackDialog) {
                    ErrorState.AUDIO -> audioTracks
                    ErrorState.TEXT -> textTracks
                    ErrorState.VIDEO -> videoOptions
                },
                onAudio = { id -> viewModel.selectTrack(ErrorState.AUDIO, id) },
                onSubtitle = { id -> viewModel.selectTrack(ErrorState.TEXT, id) },
                onVideo = { id -> viewModel.selectTrack(ErrorState.VIDEO, id) },
                onSubtitlesOff = viewModel::disableSubtitles,
                onDismiss = { trackDialog = null },
                modifier = Modifier.align(Alignment.CenterEnd).padding(24.dp),
            )
        } else if (recordChoices.isNotEmpty() && channel != null) {
            val live = checkNotNull(channel)
            val choiceFocus = remember { FocusRequester() }
            // The first commit's panel (ContentLambda kind 2, RecordChooserPanel): the programme on air or that many after it.
            RecordChooserPanel({ recordChoices = emptyList() }, stringResource(R.string.epg_action_record), recordChoices, 0, { programmes ->
                recordChoices = emptyList()
                viewModel.viewModelScope.launch { viewModel.startRecording(live, programmes) }
            }, choiceFocus).invoke(currentComposer, 0)
            // Under the panel, the programme on air every day or every week (DialogActionRunnable: PlayerActionDispatcher 9, 10).
            Row(Modifier.align(Alignment.BottomCenter).padding(bottom = 8.dp).width(300.dp).background(AppColors.Panel, RoundedCornerShape(12.dp)).padding(4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                val recordAndClose = { action: () -> Any -> recordChoices = emptyList(); action() }
                PlayerOverlays.FocusableTile(stringResource(R.string.epg_record_daily), Modifier.weight(1f), false, true, DialogActionRunnable(recordAndClose, viewModel, 0)::invoke)
                PlayerOverlays.FocusableTile(stringResource(R.string.epg_record_weekly), Modifier.weight(1f), false, true, DialogActionRunnable(recordAndClose, viewModel, 1)::invoke)
            }
            // Its rows compose with the list's layout, after this effect starts: the focus goes to them a moment later.
            LaunchedEffect(Unit) { delay(100L); runCatching { choiceFocus.requestFocus() } }
        } else if (speedDialog) {
            PlayerOverlays.SpeedSelectionDialog(
                speeds = PlayerViewModel.PLAYBACK_SPEEDS,
                selected = speed,
                onSelect = viewModel::setPlaybackSpeed,
                onDismiss = { speedDialog = false },
                modifier = Modifier.align(Alignment.CenterEnd).padding(24.dp),
            )
        } else if (variantDialog && channel != null) {
            PlayerOverlays.ChannelVariantDialog(
                channel = checkNotNull(channel),
                onSelect = viewModel::selectVariant,
                onDismiss = { variantDialog = false },
                modifier = Modifier.align(Alignment.CenterEnd).padding(24.dp),
            )
        } else if (sleepDialog) {
            PlayerOverlays.SleepTimerDialog(
                state = sleepTimer,
                options = PlayerViewModel.SLEEP_TIMER_MINUTES,
                onSelect = { minutes -> viewModel.selectOption(minutes, sleepDialogState) },
                onDismiss = { sleepDialog = false },
                modifier = Modifier.align(Alignment.CenterEnd).padding(24.dp),
                // Half an hour more on the running timer (PlayerActionDispatcher 2).
                onExtend = { PlayerActionDispatcher(viewModel, 2)() },
            )
        } else if (autoPlay != null) {
            val countdown = checkNotNull(autoPlay)
            PlayerOverlays.NextEpisodeCountdown(
                state = countdown,
                onPlayNow = { PlayerActionDispatcher(viewModel, 4)() },
                onCancel = { PlayerActionDispatcher(viewModel, 5)() },
                modifier = Modifier.align(Alignment.BottomEnd).padding(24.dp),
            )
        } else if (resumePrompt.show) {
            PlayerOverlays.ResumePrompt(
                state = resumePrompt,
                onResume = { viewModel.answerResumePrompt(true) },
                onStartOver = { viewModel.answerResumePrompt(false) },
                modifier = Modifier.align(Alignment.Center),
            )
        } else if (numericInput != null) {
            // The number typed on the remote, until its channel plays (ModeLambda's numeric keys).
            PlayerOverlays.ActionButtons(checkNotNull(numericInput), true, Modifier.align(Alignment.TopEnd).padding(24.dp))
        } else if (actionNotice != null) {
            // The notice's banner is the first commit's (sync2/PlayerNoticeContent), its dismissal the view model's; its
            // buttons the first commit's handler, the guide opening from the channel playing.
            val onAction = { action: Any? ->
                PlayerErrorActionHandler(viewModel.currentChannel.value?.id?.toString(), { _: String -> onOpenGuide() }, viewModel).invoke(action)
            }
            PlayerNoticeContent(viewModel, onAction, actionNoticeState, 9).invoke(null, currentComposer, 0)
        }
        // The A/V sync panel: a step tries the offset out at once; its options end the try-out, save it for the live
        // channel or for all channels, or drop the channel's own (guide/PlayerActionReference 22 to 25).
        val offsets by viewModel.audioVideoOffsetState.collectAsState()
        PlayerOverlays.SyncOffsetDialog(
            canSaveForChannel = viewModel.contentType == ContentType.LIVE && (channel?.id ?: 0L) > 0L, state = offsets,
            visible = syncDialog, onDismiss = { syncDialog = false },
            onAdjust = { step -> viewModel.audioVideoOffsetPreview.value = NumberUtils.clamp(viewModel.audioVideoOffsetState.value.effectiveOffsetMs + step, -2000, 2000) },
            onReset = PlayerActionReference(viewModel, 22)::invoke, onSaveForChannel = PlayerActionReference(viewModel, 23)::invoke,
            onSaveAsGlobal = PlayerActionReference(viewModel, 24)::invoke, onUseGlobal = PlayerActionReference(viewModel, 25)::invoke,
        )
    }
}

private const val PROGRAM_PANEL_ROWS = 12
private const val RECORD_CHOICES = 3
private const val LONG_SEEK_STEP_MS = 60_000L
private const val GESTURE_PREVIEW_MS = 1_500L
