/*
 * Wraps a fixed set of screen actions as bound, argument-less function references. The integer
 * action code picks one branch in invoke, and the bound receiver is cast to the view model type
 * that branch needs. A mismatched receiver fails with a ClassCastException when the reference is
 * invoked. The secondary constructor takes a PlayerViewModel and fills the reference's owner, name
 * and signature from companion lookups keyed by the same code. Most branches read current state
 * from the receiver and then either update a state flow directly or launch a suspend call in the
 * receiver's viewModelScope.
 */
package app.guide

import androidx.lifecycle.viewModelScope
import app.brarevel.home.MovieDetailViewModel
import app.brarevel.home.MovieLibraryViewModel
import app.brarevel.multiview.HomeViewModel
import app.playback.AudioVideoOffsets
import app.playback.PlayerControls
import app.playback.PlayerMenus
import app.brarevel.ui3.PlayerOverlays
import app.playback.PlayerSessionActions
import app.playback.PlayerTimers
import app.playback.PlayerViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lists.ListUtils
import media.PlayerEngine
import util.NumberUtils

/**
 * Bound, argument-less reference to a screen action; [action] selects the action
 * and the bound receiver is the view model it runs on.
 */
class PlayerActionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val action: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    /**
     * Builds a reference with arity 0 and flags 1, bound to the given view model. For example,
     * action 16 yields owner PlayerControls, name "toggleMute" and the matching toggleMute
     * descriptor.
     */
    constructor(viewModel: PlayerViewModel, action: Int) : this(
        0,
        viewModel,
        ownerOf(action),
        nameOf(action),
        signatureOf(action),
        1,
        action,
    )

    /**
     * Dispatches only on action. The owner, name and signature given to the superclass are never
     * read here.
     */
    override fun invoke() {
        when (action) {
            0 -> {
                val searchQuery = (receiver as LiveChannelsViewModel).searchQuery
                // Writes the empty string only when the query has non-whitespace text, so a query
                // of spaces alone is left unchanged.
                if (!searchQuery.value.isBlank()) {
                    searchQuery.value = ""
                }
            }
            1 -> (receiver as LiveChannelsViewModel).hideSearch()
            2 -> {
                val viewModel = receiver as MovieDetailViewModel
                val state = viewModel.uiState.value
                // Skips the request while an update is already marked in progress or no movie is
                // loaded. The launched call receives the state snapshot read before launching.
                if (!state.isUpdating) {
                    val movie = state.movie
                    if (movie != null) {
                        viewModel.viewModelScope.launch { viewModel.updateFavorite(movie, state) }
                    }
                }
            }
            3 -> {
                val viewModel = receiver as MovieDetailViewModel
                val movie = viewModel.uiState.value.movie
                // Refreshes only when a movie is present. Otherwise the action does nothing.
                if (movie != null) {
                    viewModel.viewModelScope.launch { viewModel.refreshDetails(movie) }
                }
            }
            4 -> (receiver as MovieLibraryViewModel).uiState.update { it.copy(isSortMenuVisible = false) }
            5 -> (receiver as MovieLibraryViewModel).selectCategory("__full_library__")
            6 -> {
                val viewModel = receiver as MovieLibraryViewModel
                // Copies the current uiState movies into displayedMovies through
                // ListUtils.copyInto.
                ListUtils.copyInto(viewModel.uiState.value.movies, viewModel.displayedMovies)
            }
            7 -> {
                val viewModel = receiver as MovieLibraryViewModel
                val uiState = viewModel.uiState
                // Reveal six more items while more are available and none are loading.
                if (uiState.value.hasMore && !uiState.value.isLoadingMore) {
                    // update applies the increment to the latest value, so a visibleCount of 12
                    // becomes 18.
                    viewModel.visibleCount.update { it + 6 }
                }
            }
            8 -> (receiver as MovieLibraryViewModel).refresh()
            9 -> (receiver as HomeViewModel).exitMultiView()
            10 -> {
                val viewModel = receiver as HomeViewModel
                // The focused slot is stopped before compacting, while its index still names the
                // slot the user focused.
                viewModel.stopSlot(viewModel.uiState.value.focusedSlot)
                viewModel.compactSlots()
            }
            // Removes any audio pin. It nulls audioSlot, sets isAudioPinned false on every slot
            // and clears pinnedAudioSlot, then syncs audio to the focused slot.
            11 -> {
                val viewModel = receiver as HomeViewModel
                viewModel.audioSlot = null
                val uiState = viewModel.uiState
                val state = uiState.value
                val slots = uiState.value.slots.map { it.copy(isAudioPinned = false) }
                uiState.value = state.copy(slots = slots, pinnedAudioSlot = null)
                viewModel.syncAudio(uiState.value.focusedSlot)
            }
            12 -> {
                val viewModel = receiver as HomeViewModel
                val uiState = viewModel.uiState
                val focusedSlot = uiState.value.focusedSlot
                // Audio can only move to a slot that has a player.
                if (viewModel.slotPlayers.containsKey(focusedSlot)) {
                    viewModel.audioSlot = focusedSlot
                    val state = uiState.value
                    val audioSlot = viewModel.audioSlot
                    // Marks only the slot whose index equals audioSlot as pinned. For example,
                    // with focused slot 2 of four slots, only index 2 becomes true, and
                    // pinnedAudioSlot is also 2.
                    val slots = uiState.value.slots.mapIndexed { index, slot ->
                        val currentAudioSlot = viewModel.audioSlot
                        slot.copy(isAudioPinned = currentAudioSlot != null && index == currentAudioSlot)
                    }
                    uiState.value = state.copy(slots = slots, pinnedAudioSlot = audioSlot)
                    viewModel.syncAudio(focusedSlot)
                }
            }
            13 -> {
                val viewModel = receiver as PlayerViewModel
                val recording = viewModel.currentRecording.value
                // Stops only when a recording is current. The recording read here is passed to the
                // launched call.
                if (recording != null) {
                    viewModel.viewModelScope.launch { viewModel.stopRecording(recording) }
                }
            }
            14 -> PlayerControls.toggleAspectRatio(receiver as PlayerViewModel)
            15 -> PlayerMenus.toggleMenu(receiver as PlayerViewModel)
            16 -> PlayerControls.toggleMute(receiver as PlayerViewModel)
            17 -> PlayerSessionActions.stopCasting(receiver as PlayerViewModel)
            18 -> {
                val viewModel = receiver as PlayerViewModel
                // Resets the idle standby timer before seeking, so this user action also counts as
                // activity. The reference metadata names this action "seekToLiveEdge".
                PlayerTimers.resetIdleStandbyTimer(viewModel)
                (viewModel.player as PlayerEngine).seekToDefaultPosition()
            }
            19 -> PlayerTimers.disableStopPlaybackTimer(receiver as PlayerViewModel)
            20 -> PlayerTimers.disableIdleStandbyTimer(receiver as PlayerViewModel)
            21 -> PlayerControls.toggleControls(receiver as PlayerViewModel)
            22 -> {
                val viewModel = receiver as PlayerViewModel
                // Resets only the preview value, computed by NumberUtils.clamp from 0 and the
                // bounds -2000 and 2000. Nothing is persisted.
                val offset = NumberUtils.clamp(0, -2000, 2000)
                viewModel.audioVideoOffsetPreview.value = offset
            }
            23 -> {
                val viewModel = receiver as PlayerViewModel
                val channel = viewModel.currentChannel.value
                if (channel != null) {
                    // Only channels with a positive id can keep their own offset.
                    val channelId = channel.id.takeIf { it > 0L }
                    if (channelId != null) {
                        // The effective offset is read before launching, so the saved value is the
                        // one shown when the action fired.
                        val offsetMs = viewModel.audioVideoOffsetState.value.effectiveOffsetMs
                        viewModel.viewModelScope.launch {
                            viewModel.saveChannelAudioVideoOffset(offsetMs, channelId)
                        }
                    }
                }
            }
            24 -> {
                val viewModel = receiver as PlayerViewModel
                val offsetMs = viewModel.audioVideoOffsetState.value.effectiveOffsetMs
                // Unlike action 23, the global save still runs without a usable channel. channelId
                // is null when no channel is current or its id is 0 or negative.
                val channelId = viewModel.currentChannel.value?.id?.takeIf { it > 0L }
                viewModel.viewModelScope.launch {
                    viewModel.saveGlobalAudioVideoOffset(offsetMs, channelId)
                }
            }
            25 -> {
                val viewModel = receiver as PlayerViewModel
                val channel = viewModel.currentChannel.value
                if (channel != null) {
                    // A channel-specific offset is cleared only for a positive channel id. No
                    // current channel or a non-positive id means nothing happens.
                    val channelId = channel.id.takeIf { it > 0L }
                    if (channelId != null) {
                        viewModel.viewModelScope.launch {
                            viewModel.clearChannelAudioVideoOffset(channelId)
                        }
                    }
                }
            }
            // Codes 26, 27 and any code not listed above all dismiss overlays.
            26 -> PlayerOverlays.dismissOverlays(receiver as PlayerViewModel)
            27 -> PlayerOverlays.dismissOverlays(receiver as PlayerViewModel)
            28 -> PlayerControls.seekBackward(receiver as PlayerViewModel)
            else -> PlayerOverlays.dismissOverlays(receiver as PlayerViewModel)
        }
    }

    private companion object {

        /**
         * Maps each code to the class recorded as the reference's owner. Codes not listed,
         * including 13, 15, 26 and 27, fall back to PlayerSessionActions.
         */
        fun ownerOf(action: Int): Class<*> = when (action) {
            14, 16, 18, 21, 28 -> PlayerControls::class.java
            17 -> PlayerSessionActions::class.java
            19, 20 -> PlayerTimers::class.java
            22, 23, 24, 25 -> AudioVideoOffsets::class.java
            else -> PlayerSessionActions::class.java
        }

        /**
         * Gives the name recorded for the reference, which can differ from the call made in
         * invoke. Unlisted codes report "stopCurrentRecording".
         */
        fun nameOf(action: Int): String = when (action) {
            14 -> "toggleAspectRatio"
            16 -> "toggleMute"
            17 -> "stopCasting"
            18 -> "seekToLiveEdge"
            19 -> "disableStopPlaybackTimer"
            20 -> "disableIdleStandbyTimer"
            21 -> "toggleControls"
            22 -> "resetAudioVideoOffsetPreview"
            23 -> "saveAudioVideoOffsetForChannel"
            24 -> "saveAudioVideoOffsetAsGlobal"
            25 -> "useGlobalAudioVideoOffset"
            28 -> "seekBackward"
            else -> "stopCurrentRecording"
        }

        /**
         * JVM method descriptors: the name, one PlayerViewModel parameter and a V (void) return.
         * Unlisted codes reuse the stopCurrentRecording descriptor, so they stay consistent with
         * nameOf.
         */
        fun signatureOf(action: Int): String = when (action) {
            14 -> "toggleAspectRatio(Lapp/brarevel/iptv/ui/screens/player/PlayerViewModel;)V"
            16 -> "toggleMute(Lapp/brarevel/iptv/ui/screens/player/PlayerViewModel;)V"
            17 -> "stopCasting(Lapp/brarevel/iptv/ui/screens/player/PlayerViewModel;)V"
            18 -> "seekToLiveEdge(Lapp/brarevel/iptv/ui/screens/player/PlayerViewModel;)V"
            19 -> "disableStopPlaybackTimer(Lapp/brarevel/iptv/ui/screens/player/PlayerViewModel;)V"
            20 -> "disableIdleStandbyTimer(Lapp/brarevel/iptv/ui/screens/player/PlayerViewModel;)V"
            21 -> "toggleControls(Lapp/brarevel/iptv/ui/screens/player/PlayerViewModel;)V"
            22 -> "resetAudioVideoOffsetPreview(Lapp/brarevel/iptv/ui/screens/player/PlayerViewModel;)V"
            23 -> "saveAudioVideoOffsetForChannel(Lapp/brarevel/iptv/ui/screens/player/PlayerViewModel;)V"
            24 -> "saveAudioVideoOffsetAsGlobal(Lapp/brarevel/iptv/ui/screens/player/PlayerViewModel;)V"
            25 -> "useGlobalAudioVideoOffset(Lapp/brarevel/iptv/ui/screens/player/PlayerViewModel;)V"
            28 -> "seekBackward(Lapp/brarevel/iptv/ui/screens/player/PlayerViewModel;)V"
            else -> "stopCurrentRecording(Lapp/brarevel/iptv/ui/screens/player/PlayerViewModel;)V"
        }
    }
}
