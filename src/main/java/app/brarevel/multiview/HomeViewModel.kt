package app.brarevel.multiview

import android.content.Context
import android.os.Build
import android.os.PowerManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.guide.PlayerActionReference
import app.backup.UnlockRepository
import app.brarevel.R
import app.brarevel.data.PlaybackHistoryRepository
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Result
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlaybackState
import app.brarevel.playback.PlayerEngine
import app.brarevel.playback.PlayerEvents
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.CategoryRepository
import app.brarevel.sync.ChannelListRepository
import app.brarevel.sync.ProviderRepository
import app.commands.UnlockParentalCategoryCommand
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import usecase.AuthPreferenceUseCase

/**
 * The multiview view model: the four slots of [MultiViewSlots] each play their channel on an
 * engine of their own from [playerRef], started by [SlotPlaybackJob]; only the slot with the audio (the pinned one,
 * else the focused one) is heard. The channel picker lists the active provider's live categories,
 * a locked one opens after the parental PIN. Presets keep the slot channels by id. Only as many
 * filled slots play as the plan allows ([MultiViewUiState.monetization], always unpaid: two); the
 * others wait with the premium notice. Under thermal or load pressure ([memoryPressureMonitor],
 * [ThermalStatusListenerImpl]) fewer of them play ([activeSplitSlots]); the rest wait in standby.
 */
@HiltViewModel
internal class HomeViewModel @Inject constructor(
    @ApplicationContext @JvmField val context: Context,
    @JvmField val slots: MultiViewSlots,
    @JvmField val playerRef: Provider<PlayerEngine>,
    @JvmField val parentalControlRepository: ParentalControlRepository,
    @JvmField val channelRepository: ChannelListRepository,
    @JvmField val categoryRepository: CategoryRepository,
    @JvmField val historyRepository: PlaybackHistoryRepository,
    @JvmField val providerRepository: ProviderRepository,
    @JvmField val unlockRepository: UnlockRepository,
    private val authPreferenceUseCase: AuthPreferenceUseCase,
) : ViewModel() {
    /** The saved presets, one channel id per slot. */
    @JvmField val repository = MultiViewPresetStore(context, PRESET_COUNT, providerRepository.observeActiveProvider().map { it?.id })
    @JvmField val settings = repository
    @JvmField val source: ProviderRepository = providerRepository

    /** Shown on a filled slot that the plan does not let play. */
    private val premiumNotice = context.getString(R.string.multiview_premium_notice)

    @JvmField val _uiState = MutableStateFlow(MultiViewUiState())
    // Mutable: the first commit's audio actions (guide/PlayerActionReference 11, 12) write the state through it.
    val uiState: MutableStateFlow<MultiViewUiState> get() = _uiState

    /** The channel of each slot, null for an empty one. */
    val slotChannels: StateFlow<List<Channel?>> = slots.slots

    /** The engine of each slot that plays, and the channel id it was started with. */
    @JvmField val players = HashMap<Int, PlayerEngine>()
    private val playingIds = HashMap<Int, Long>()

    /** Each slot's state collector, and its [SlotPlaybackJob] while the slot starts. */
    @JvmField val effectHandles = HashMap<Int, Job>()
    @JvmField val jobs = HashMap<Int, Job>()

    /**
     * Bumped when every player is released (the start epoch: SlotPlaybackJob's currentEpoch, TimestampCheckAction's
     * version); a slot's generation when its channel changes. Older jobs and failure labels give up.
     */
    @JvmField var version = 0L
    var currentEpoch: Long
        get() = version
        set(value) { version = value }
    @JvmField val generations = HashMap<Int, Long>()

    /** Wait between the starts of two slots (slot n waits n times this): the performance policy's (StateCallback 1). */
    val launchStaggerMs: Long get() = _uiState.value.performance?.startupDelayMs ?: 0L
    /** Until the multiview screen shows ([resumePlayback]) no slot plays: the launch dialog only fills the slots. */
    @JvmField var paused = true
    private var loadJob: Job? = null
    private var pickerJob: Job? = null

    /** How many filled slots play now: the plan's limit, fewer while the device is under pressure. */
    @JvmField var activeSplitSlots = _uiState.value.monetization.maxSplitSlots
    @JvmField var lastSlotChangeAt = 0L
    @JvmField var thermalStatus = ThermalStatus.UNKNOWN
    @JvmField val lastDroppedFrames = HashMap<Int, Int>()
    @JvmField var healthySamples = 0
    @JvmField var calmSamples = 0
    private val thermalListener = ThermalStatusListenerImpl(this)

    /** The names StateCallback and ChannelSyncCoroutine use: the settings, the state, the slots and their players. */
    @JvmField val settingsRepository: ParentalControlRepository = parentalControlRepository
    @JvmField val state = _uiState
    @JvmField val _state = _uiState
    @JvmField val slotManager = slots
    val slotPlayers: Map<Int, PlayerEngine> get() = players

    /** The performance policy's inputs (StateCallback 1): the device's tier, the thermal pressure, the mode last applied. */
    @JvmField val deviceTier = MutableStateFlow(SystemServiceProvider(this, 0).invoke() as PerformanceTier)
    val pressureLevel: ThermalStatus get() = thermalStatus
    var activeSlotLimit: Int
        get() = activeSplitSlots
        set(value) { activeSplitSlots = value }
    @JvmField var lastPerformanceMode: PerformanceMode? = null
    @JvmField var selectedPresetIndex: Int? = null
    @JvmField var lastRefreshKey: Int? = null
    private val powerManager by lazy { SystemServiceProvider(this, 1).invoke() as PowerManager? }
    private var noticeJob: Job? = null

    /** The active provider, whose categories the picker loads when it opens (ResetAction). */
    @JvmField var pendingChannelId: Long? = null
    var selectedChannelId: Long?
        get() = pendingChannelId
        set(value) { pendingChannelId = value }

    /** The active provider's live categories and its first channels (LiveStateLambda), under the names it reads them. */
    val categories: ChannelListRepository get() = channelRepository
    inner class ProviderChannels {
        fun observe(limit: Int, providerId: Long): Flow<List<Channel>> = channelRepository.observeChannels(providerId).map { it.take(limit) }
    }
    @JvmField val channels = ProviderChannels()

    /** The PIN last found right, handed to the unlock of the category it was asked for. */
    private var verifiedPin: String? = null

    init {
        viewModelScope.launch {
            repository.presets.collect { presets -> _uiState.update { it.copy(presets = presets) } }
        }
        viewModelScope.launch {
            // Every change of the slots (here or from the launch dialog) starts and stops players.
            slots.slots.collect { channels -> applySlots(channels) }
        }
        // The active provider's id, its live categories and first channels follow it (RefreshAndObserveLambda, LiveStateLambda).
        viewModelScope.launch { RefreshAndObserveLambda(this@HomeViewModel)(this) }
        viewModelScope.launch { memoryPressureMonitor(this) }
        // The performance policy follows the presets and the stored mode (PreloadTask); a change of the
        // playback settings starts the playing slots again (ChannelSyncCoroutine).
        viewModelScope.launch { PreloadTask(this@HomeViewModel).run() }
        // A change of the active Xtream provider's connection limit starts the filled slots anew (SyncTask).
        viewModelScope.launch { SyncTask(this@HomeViewModel).run() }
        viewModelScope.launch { ChannelSyncCoroutine(this@HomeViewModel)(this) }
        // The refresh requests reach the state's count (RefreshTask, StateCallback 3).
        viewModelScope.launch { RefreshTask(this@HomeViewModel).run() }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            powerManager?.addThermalStatusListener(thermalListener)
        }
    }

    /** Loads the picker's categories and marks the state ready; a load under way is not repeated. */
    fun load() {
        if (loadJob?.isActive == true) return
        loadJob = viewModelScope.launch {
            loadPickerCategories()
            _uiState.update { it.copy(isReady = true) }
        }
    }

    fun assignChannel(index: Int, channel: Channel) {
        slots.assignChannel(index, channel)
    }

    fun clearSlot(index: Int) {
        val current = slots.slots.value
        if (index !in current.indices) return
        slots.updateSlots(ArrayList(current.mapIndexed { i, channel -> if (i == index) null else channel }))
        // A pin on an emptied slot has nothing left to play.
        if (_uiState.value.pinnedAudioSlot == index) clearPinnedAudio()
    }

    /**
     * A slot's tile in the launch dialog (ChannelListContent): the slot takes [channel] once the state is ready and the
     * channel is in no slot yet; a second press on the slot that holds it empties the slot again. The plan ([isTrial],
     * [isLocked]) decides which filled slots play ([playableSlots]), not which slots are filled.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onChannelSelected(slotIndex: Int, channel: Channel, isTrial: Boolean, isLocked: Boolean) {
        val current = slots.slots.value
        when {
            current.getOrNull(slotIndex)?.id == channel.id -> clearSlot(slotIndex)
            _uiState.value.isReady && current.none { it?.id == channel.id } -> assignChannel(slotIndex, channel)
        }
    }

    /** The tile's second action (a long press): the slot is emptied. */
    fun onToggleSlotFullscreen(slotIndex: Int) {
        clearSlot(slotIndex)
    }

    /** The dialog's upgrade button: the app has no billing client, so nothing is bought and the plan stays unpaid. */
    fun onUpgradeClicked() = Unit

    /** The interval ThrottledUpdate hands a playing engine: the one it asks for. */
    suspend fun awaitThrottle(delay: Long): Long = delay

    fun replaceFocusedSlot(channel: Channel) {
        assignChannel(_uiState.value.focusedSlot, channel)
    }

    fun removeFocusedSlot() {
        clearSlot(_uiState.value.focusedSlot)
    }

    fun setFocus(index: Int) {
        if (index !in slots.slots.value.indices) return
        _uiState.update { it.copy(focusedSlot = index, pickerTargetSlot = index) }
        applyAudio()
        publish()
    }

    /** The audio stays on the focused slot, once it has a player: the first commit's action (guide/PlayerActionReference 12). */
    fun pinAudioToFocusedSlot() =
        PlayerActionReference(0, this, HomeViewModel::class.java, "pinAudioToFocusedSlot", "pinAudioToFocusedSlot()V", 0, 12).invoke()

    /** The audio follows the focus again: the first commit's action (guide/PlayerActionReference 11). */
    fun clearPinnedAudio() =
        PlayerActionReference(0, this, HomeViewModel::class.java, "clearPinnedAudio", "clearPinnedAudio()V", 0, 11).invoke()

    /** The slot whose audio is pinned, as the first commit's audio actions keep it beside the state's [MultiViewUiState.pinnedAudioSlot]. */
    @JvmField var audioSlot: Int? = null

    /** The slots' players mute but the pinned or focused one, and the slots show it (PlayerActionReference 11, 12). */
    fun syncAudio(@Suppress("UNUSED_PARAMETER") focusedSlot: Int) {
        applyAudio()
        publish()
    }

    /** Leaves multiview (PlayerActionReference 9): the slots' players are freed. */
    fun exitMultiView() = releasePlayers()

    /** The filled slots move to the front in their order, the empty ones after them (PlayerActionReference 10). */
    fun compactSlots() {
        val current = slots.slots.value
        val filled = current.filterNotNull()
        // A pinned audio slot moves with its channel.
        val pinned = _uiState.value.pinnedAudioSlot
        if (pinned != null && current.getOrNull(pinned) != null) {
            val moved = current.take(pinned).count { it != null }
            _uiState.update { it.copy(pinnedAudioSlot = moved) }
            if (audioSlot == pinned) audioSlot = moved
        }
        slots.updateSlots(ArrayList(List(current.size) { filled.getOrNull(it) }))
    }

    fun pausePlayback() {
        paused = true
        settings.playing.value = false
        players.values.forEach { engine -> if (engine is Media3PlayerEngine) throttledUpdate(engine) else engine.pause() }
    }

    /** Plays again; slots whose players were released start anew. */
    fun resumePlayback() {
        paused = false
        settings.playing.value = true
        players.values.forEach { engine ->
            if (engine is Media3PlayerEngine) throttledUpdate(engine) else engine.prepare()
        }
        applySlots(slots.slots.value)
    }

    /** A slot's engine plays or pauses by the store's [MultiViewPresetStore.playing] flag (the first commit's ThrottledUpdate), at once. */
    private fun throttledUpdate(engine: Media3PlayerEngine) {
        viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) { ThrottledUpdate(this@HomeViewModel, engine, 0L).run() }
    }

    /** Frees every slot's player; the slots keep their channels for the next [resumePlayback]. */
    fun releasePlayers() {
        currentEpoch++
        jobs.values.toList().forEach { it.cancel() }
        effectHandles.values.forEach { it.cancel() }
        effectHandles.clear()
        players.values.forEach { it.release() }
        players.clear()
        playingIds.clear()
        publish()
    }

    fun selectPickerCategory(category: Category) {
        pickerJob?.cancel()
        pickerJob = viewModelScope.launch { loadCategoryChannels(category, category.providerId) }
    }

    /** Back to the picker's category list: its channels and search go. */
    fun resetSelection() {
        pickerJob?.cancel()
        _uiState.update {
            it.copy(
                picker = it.picker.copy(
                    selectedCategory = null,
                    channels = emptyList(),
                    filteredChannels = emptyList(),
                    searchQuery = "",
                    isLoading = false,
                ),
            )
        }
    }

    fun updatePickerSearch(query: String) {
        _uiState.update {
            it.copy(picker = it.picker.copy(searchQuery = query, filteredChannels = filterChannels(it.picker.channels, query)))
        }
    }

    suspend fun verifyPin(pin: String): Boolean {
        val correct = parentalControlRepository.verifyPin(pin)
        verifiedPin = if (correct) pin else null
        return correct
    }

    /** Unlocks [categoryId] of the active provider with the PIN [verifyPin] found right. */
    fun unlockPickerCategory(categoryId: Long) {
        val pin = verifiedPin ?: return
        val category = _uiState.value.picker.categories.firstOrNull { it.id == categoryId } ?: return
        viewModelScope.launch {
            val result = authPreferenceUseCase(UnlockParentalCategoryCommand(category.providerId, categoryId, pin))
            if (result is Result.Success) {
                _uiState.update { state ->
                    val categories = state.picker.categories.map {
                        if (it.id == categoryId) it.copy(isAdult = false, isUserProtected = false) else it
                    }
                    state.copy(picker = state.picker.copy(categories = categories))
                }
            }
        }
    }

    fun loadPreset(index: Int) {
        viewModelScope.launch { SlotChannelLoader(this@HomeViewModel, index).load() }
    }

    fun savePreset(index: Int) {
        viewModelScope.launch { SaveChannelOrderLambda(this@HomeViewModel, index)(this) }
    }

    /** Starts every filled slot's stream anew. */
    fun refreshSlots() {
        playingIds.clear()
        applySlots(slots.slots.value)
    }

    private suspend fun loadPickerCategories() {
        val provider = providerRepository.observeActiveProvider().first()
        if (provider == null) {
            _uiState.update { it.copy(picker = MultiViewPickerState()) }
            return
        }
        pendingChannelId = provider.id
        coroutineScope { LoadChannelsLambda(this@HomeViewModel, provider.id)(this) }
    }

    /** The live categories of [providerId] for the picker, locked ones marked until unlocked. */
    fun categoriesFor(providerId: Long): Flow<List<Category>> =
        combine(channelRepository.observeChannels(providerId), unlockRepository.observeEntry(providerId),
            channelRepository.observe(providerId, app.brarevel.domain.model.ContentType.LIVE)) { channels, unlocked, named ->
            categoriesOf(providerId, channels, unlocked, named.associate { it.id to it.name })
        }

    /** Starts or holds in standby the slots after [activeSplitSlots] changed, and shows why for a while. */
    fun ensureActiveSlotsRunning() {
        applySlots(slots.slots.value)
        _uiState.update { it.copy(noticeVisible = it.telemetry.throttledReason != null) }
        noticeJob?.cancel()
        noticeJob = viewModelScope.launch { delayedStateUpdate() }
    }

    /** What the telemetry recommends for the slots the device runs now. */
    fun currentDynamicAdaptationReason(
        requestedSlots: Int,
        thermalLevel: ThermalStatus,
        memoryStressed: Boolean,
        pressureScore: Int,
        monetizationState: MultiViewMonetizationState,
    ): String = when {
        thermalLevel == ThermalStatus.SEVERE || thermalLevel == ThermalStatus.CRITICAL ->
            "The device is hot: $requestedSlots slot(s) play until it cools down."
        memoryStressed -> "Memory is low: close other apps to keep every slot playing."
        pressureScore >= 8 -> "Streams are struggling: fewer slots keep playback smooth."
        requestedSlots < monetizationState.maxSplitSlots ->
            "$requestedSlots of ${monetizationState.maxSplitSlots} slots play while the load settles."
        else -> "All slots the plan allows are playing."
    }

    /** Starts the players of slots whose channel changed and stops those of emptied slots. */
    private fun applySlots(channels: List<Channel?>) {
        val playable = playableSlots(channels, _uiState.value.monetization, activeSplitSlots)
        channels.forEachIndexed { index, channel ->
            when {
                channel == null || index !in playable -> stopSlot(index)
                playingIds[index] != channel.id && !paused -> playSlot(index, channel)
            }
        }
        applyAudio()
        publish()
    }

    private fun playSlot(index: Int, channel: Channel) {
        stopSlot(index)
        playingIds[index] = channel.id
        val target = MultiViewSlot(index, channel, channel.streamUrl, channel.name)
        val epoch = currentEpoch
        jobs[index] = viewModelScope.launch { SlotPlaybackJob(index, this@HomeViewModel, epoch, target).run() }
    }

    fun stopSlot(index: Int) {
        generations[index] = generations.getOrDefault(index, 0L) + 1
        jobs.remove(index)?.cancel()
        effectHandles.remove(index)?.cancel()
        playingIds.remove(index)
        players.remove(index)?.release()
        updateSlot(index) { it.copy(hasError = false, errorMessage = null) }
    }

    /** Takes [engine] as slot [slot]'s player, its state shown on the slot, unless a reset came after [epoch]. */
    fun attachElement(slot: Int, epoch: Long, engine: PlayerEvents?) {
        if (epoch != currentEpoch || engine !is PlayerEngine) return
        players[slot] = engine
        effectHandles.remove(slot)?.cancel()
        val channelId = slots.slots.value.getOrNull(slot)?.id
        if (engine is Media3PlayerEngine && channelId != null) {
            effectHandles[slot] = viewModelScope.launch {
                // The player's failure labels reach the slot while this start is the current one (TimestampCheckAction).
                launch { engine.playbackLabels.collect(TimestampCheckAction(slot, epoch, engine, this@HomeViewModel)) }
                PolicyUpdateLambda(engine, channelId, this@HomeViewModel, slot)(this)
            }
        }
        applyAudio()
    }

    /** [updateSlot] under the name TimestampCheckAction hands a slot's failure label to. */
    fun dispatch(slot: Int, transform: (MultiViewSlot) -> MultiViewSlot) = updateSlot(slot, transform)

    /** Applies [transform] to slot [index] as shown (SlotPlaybackJob writes its player or error there). */
    fun updateSlot(index: Int, transform: (MultiViewSlot) -> MultiViewSlot) {
        _uiState.update { state -> state.copy(slots = state.slots.mapIndexed { i, slot -> if (i == index) transform(slot) else slot }) }
    }

    /** Mutes every slot but the pinned one, or the focused one when none is pinned. */
    private fun applyAudio() {
        val state = _uiState.value
        val audioSlot = state.pinnedAudioSlot ?: state.focusedSlot
        players.forEach { (index, engine) -> (engine as? Media3PlayerEngine)?.setMuted(index != audioSlot) }
    }

    fun publish() {
        val channels = slots.slots.value
        val state = _uiState.value
        val playable = playableSlots(channels, state.monetization, activeSplitSlots)
        val planned = playableSlots(channels, state.monetization)
        val slotList = channels.mapIndexed { index, channel ->
            val engine = players[index]
            val media3 = engine as? Media3PlayerEngine
            val playback = media3?.playbackState?.value
            // A start that failed (SlotPlaybackJob) keeps its error until the slot starts again.
            val failed = state.slots.getOrNull(index)?.takeIf { it.channel?.id == channel?.id }?.errorMessage
            val error = if (playback == PlaybackState.ERROR) media3.errorMessage ?: "Stream failed" else failed
            MultiViewSlot(
                index = index,
                channel = channel,
                streamUrl = channel?.streamUrl.orEmpty(),
                title = channel?.name.orEmpty(),
                playerEngine = engine,
                isLoading = playback == PlaybackState.BUFFERING,
                hasError = error != null,
                errorMessage = error,
                isAudioPinned = state.pinnedAudioSlot == index,
                performanceBlockedReason = when {
                    channel == null || index in playable -> null
                    index in planned -> state.telemetry.throttledReason ?: premiumNotice
                    else -> premiumNotice
                },
            )
        }
        _uiState.update {
            it.copy(
                slots = slotList,
                layout = layoutFor(slotList),
                stats = statsFor(slotList),
                showFocusBorder = slotList.count { slot -> !slot.hasNoChannel } > 1,
            )
        }
    }

    override fun onCleared() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            powerManager?.removeThermalStatusListener(thermalListener)
        }
        releasePlayers()
        super.onCleared()
    }

    companion object {
        const val PRESET_COUNT = 3

        /** The policy's line under the slots: how many play, the pressure, and the [profile]'s own summary. */
        fun buildSlotStatus(activeSlots: Int, pressureLevel: ThermalStatus, lowMemory: Boolean, standbySlots: Int, profile: MultiViewPerformancePolicyUiModel): String =
            "$activeSlots active, $standbySlots in standby, thermal ${pressureLevel.name.lowercase()}" +
                (if (lowMemory) ", memory low" else "") + ". " + profile.summary

        /** The picker's category of every channel; loadCategoryChannels knows it by this id. */
        const val ALL_CHANNELS_ID = -1_000_000L

        /**
         * The filled slots that may play: the first [MultiViewMonetizationState.maxSplitSlots] of them in slot order,
         * or fewer, [active], while the device is under pressure.
         */
        fun playableSlots(channels: List<Channel?>, monetization: MultiViewMonetizationState, active: Int = Int.MAX_VALUE): Set<Int> =
            channels.indices.filter { channels[it] != null }.take(minOf(monetization.maxSplitSlots, active)).toSet()

        /** Channels whose name contains [query], ignoring case; a blank query keeps them all. */
        fun filterChannels(channels: List<Channel>, query: String): List<Channel> {
            val trimmed = query.trim()
            if (trimmed.isEmpty()) return channels
            return channels.filter { it.name.contains(trimmed, ignoreCase = true) }
        }

        /** One or two filled slots share the screen; none or three and more use the 2x2 grid. */
        fun layoutFor(slots: List<MultiViewSlot>): MultiViewLayout {
            val active = slots.count { !it.hasNoChannel }
            val mode = if (active in 1..2) MultiViewLayoutMode.COMPACT else MultiViewLayoutMode.GRID
            return MultiViewLayout(mode, active)
        }

        fun statsFor(slots: List<MultiViewSlot>): MultiViewStats {
            val active = slots.filter { !it.hasNoChannel }
            val buffering = active.count { it.isLoading }
            val errors = active.count { it.hasError }
            val summary = "${active.size}/${slots.size} active" + if (buffering > 0) ", $buffering buffering" else ""
            val warning = if (errors > 0) "$errors slot(s) could not play" else null
            return MultiViewStats(active.size, buffering, errors, summary, warning)
        }

        /**
         * "All Channels", then the live categories of [providerId] as its [channels] carry them, in
         * the order they first come, each named as the provider's categories [names] it (else as its channels carry it);
         * a category with an adult or protected channel stays locked until [unlocked] holds it.
         */
        fun categoriesOf(providerId: Long, channels: List<Channel>, unlocked: Set<Long>, names: Map<Long, String> = emptyMap()): List<Category> {
            if (channels.isEmpty()) return emptyList()
            val all = Category(ALL_CHANNELS_ID, providerId, "All Channels", isVirtual = true, count = channels.size)
            return listOf(all) + channels.filter { it.categoryId != null }
                .groupBy { it.categoryId!! }
                .map { (id, members) ->
                    val open = id in unlocked
                    Category(
                        id = id,
                        providerId = providerId,
                        name = names[id] ?: members.firstNotNullOfOrNull { it.categoryName } ?: "",
                        count = members.size,
                        isAdult = !open && members.any { it.isAdult },
                        isUserProtected = !open && members.any { it.isUserProtected },
                    )
                }
        }
    }
}

/** The channels of [ids] that still exist, in that order (StateCallback's candidates). */
internal fun ChannelListRepository.channelsFor(ids: List<*>): Flow<List<Channel>> =
    kotlinx.coroutines.flow.flow { emit(ids.mapNotNull { id -> (id as? Long)?.let { getChannel(it) } }) }

/** The active provider, as SyncTask follows it. */
internal fun ProviderRepository.groups(): Flow<app.brarevel.domain.model.Provider?> = observeActiveProvider()
