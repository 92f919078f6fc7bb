/*
 * Handles hardware key-down events for the player screen and returns a Boolean that is true when
 * the event is consumed and false when it should propagate to default focus handling. Each call
 * reads the shared Compose states fresh, so one instance follows later UI changes. Events pass
 * three gates in order: non-down actions are rejected, television devices consume everything, and
 * open overlays capture Back while letting only navigation and confirm keys through. Only after
 * that does a per-key dispatch run, mostly delegating to the view model, ChannelUtils,
 * AnalyticsEvents, IconsProvider and the aliased controls-lock helper.
 */
package app.playback

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.KeyEvent
import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.ContentType
import app.brarevel.playback.ErrorState
import app.brarevel.ui.IconsProvider
import app.ui.ChannelUtils
import app.playback.ControlsLock as MediaUiUtils
import kotlinx.coroutines.launch

/**
 * The Boolean constructor values are fixed per instance, while the MutableState parameters are
 * shared with the screen. The handler writes only the overlay flags, pendingDialog and
 * guideVisibility; the playback, lock and menu states are only read.
 */
class ModeLambda(
    private val viewModel: PlayerViewModel,
    private val isTelevision: Boolean,
    private val contentType: String,
    private val invertZapping: Boolean,
    private val isGuideEnabled: Boolean,
    private val backNavigator: () -> Unit,
    private val pendingDialog: MutableState<ErrorState?>,
    private val isSearchOpen: MutableState<Boolean>,
    private val isSettingsOpen: MutableState<Boolean>,
    private val isChannelListOpen: MutableState<Boolean>,
    private val isGuideOpen: MutableState<Boolean>,
    private val isInfoOpen: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val isBuffering: MutableState<Boolean>,
    private val isPaused: MutableState<Boolean>,
    private val isMuted: MutableState<Boolean>,
    private val isLocked: MutableState<Boolean>,
    private val isMenuVisible: MutableState<Boolean>,
    private val isCaptionsOn: MutableState<Boolean>,
    private val isAdPlaying: MutableState<Boolean>,
    private val guideVisibility: MutableState<Boolean>,
    private val isFullscreen: MutableState<Boolean>,
) : Function1<Any, Any> {
    /**
     * Expects a Compose KeyEvent, and any other argument makes the cast throw ClassCastException.
     * Every path returns a Boolean boxed as Any.
     */
    override fun invoke(p: Any): Any {
        val keyEvent = p as KeyEvent
        val event = keyEvent.nativeKeyEvent
        if (event.action != 0) {
            return false // Only ACTION_DOWN is handled
        }
        // Runs for every key-down before the device and overlay checks, so it also runs on
        // television.
        StringResources.ensureReady(viewModel)

        // On TV every key is consumed here; only Back triggers an action
        if (isTelevision) {
            if (event.keyCode == 4) {
                backNavigator.invoke()
            }
            // This return comes before the overlay checks, so overlay states are never consulted
            // on television.
            return true
        }

        // Overlays are checked in a fixed priority: channel list, then settings, then search. Any
        // remaining open state (dialog, guide or info) falls to the last branch, so when several
        // are open only the first one's rules apply.
        if (pendingDialog.value != null || isSearchOpen.value || isSettingsOpen.value || isChannelListOpen.value || isGuideOpen.value || isInfoOpen.value) {
            if (isChannelListOpen.value) {
                return when (event.keyCode) {
                    4 /* BACK */ -> {
                        // Closing the list also clears viewModel.channelListSelection, which the
                        // settings and search branches leave untouched.
                        isChannelListOpen.value = false; viewModel.channelListSelection.value = null; true
                    }

                    // Returning false leaves these keys unconsumed, so they propagate to focus
                    // handling inside the open list.
                    19, 20, 21, 22 /* ARROW UP, DOWN, LEFT, RIGHT */,
                    23 /* DPAD CENTER */, 66, 160 /* ENTER alternates */ -> false

                    else -> true // Block all other key events while the channel list is open
                }
            }
            if (isSettingsOpen.value) {
                return when (event.keyCode) {
                    4 /* BACK */ -> {
                        isSettingsOpen.value = false; true
                    }

                    19, 20, 21, 22 /* ARROW UP, DOWN, LEFT, RIGHT */,
                    23 /* DPAD CENTER */, 66, 160 /* ENTER alternates */ -> false

                    else -> true
                }
            }
            if (isSearchOpen.value) {
                return when (event.keyCode) {
                    4 /* BACK */ -> {
                        isSearchOpen.value = false; true
                    }

                    19, 20, 21, 22 /* ARROW UP, DOWN, LEFT, RIGHT */,
                    23 /* DPAD CENTER */, 66, 160 /* ENTER alternates */ -> false

                    else -> true
                }
            }
            return when (event.keyCode) {
                4 /* BACK */ -> {
                    // Back closes the guide, the info panel and the dialog together, whichever of
                    // them was open.
                    isGuideOpen.value = false; isInfoOpen.value = false; pendingDialog.value =
                        null; true
                }

                19, 20, 21, 22, 23, 0x42, 160 /* ENTER */ -> false
                else -> true
            }
        }

        // Each branch yields true to consume the key or false to let it propagate. A few branches
        // return false from invoke directly, which has the same effect.
        val isHandled = when (event.keyCode) {
            // OK / Enter
            23 /* DPAD_CENTER */, 0x42 /* ENTER */ -> {
                // This logging is independent of the action chosen below and fires even when the
                // key ends up unhandled.
                if (isLoading.value || isBuffering.value || isPaused.value || isMuted.value) {
                    AnalyticsEvents.logInteraction(viewModel)
                }

                // Example: on LIVE with ChannelUtils.isActive(isLocked) false and digits in
                // channelNumberBuffer, Enter calls IconsProvider.seekToLive. With a blank buffer
                // it falls through to the paused check below.
                if (contentType == "LIVE" && !ChannelUtils.isActive(isLocked) && !viewModel.channelNumberBuffer.isBlank()) {
                    IconsProvider.seekToLive(viewModel)
                    true
                } else if (contentType == "LIVE" && !ChannelUtils.isActive(isLocked)) {
                    if (isPaused.value) {
                        AnalyticsEvents.logLiveAction(viewModel)
                    } else {
                        AnalyticsEvents.logAction(viewModel)
                    }
                    true
                } else if (!isMenuVisible.value) {
                    MediaUiUtils.toggleControlsLock(viewModel)
                    true
                } else {
                    false
                }
            }

            // Left arrow
            21 /* ARROW_LEFT */ -> {
                // Unlike Right, Left also treats captions being on as a reason to log and to block
                // seeking.
                if (isLoading.value || isCaptionsOn.value || isBuffering.value || isPaused.value || isMuted.value) {
                    AnalyticsEvents.logInteraction(viewModel)
                }
                // With the menu shown, Left goes to focus traversal except on unlocked LIVE
                // content, where it keeps its zapping role.
                if (isMenuVisible.value && (contentType != "LIVE" || ChannelUtils.isActive(isLocked))) {
                    // If controls visible, pass key to default traversal
                    return false
                }
                // While loading on unlocked LIVE, Left still acts through logLiveRewind. Loading
                // on other content ends in false.
                if (isLoading.value && contentType == "LIVE" && !ChannelUtils.isActive(isLocked)) {
                    AnalyticsEvents.logLiveRewind(viewModel)
                    true
                } else if (contentType == "LIVE" && !ChannelUtils.isActive(isLocked) && !isLoading.value && !isCaptionsOn.value && !isBuffering.value && !isPaused.value) {
                    // invertZapping swaps the two calls, so with it set Left does what Right does
                    // without it.
                    if (invertZapping) {
                        AnalyticsEvents.logLiveForward(viewModel)
                    } else {
                        AnalyticsEvents.logSeekBack(viewModel)
                    }
                    true
                } else if (!isLoading.value && !isCaptionsOn.value && !isBuffering.value && !isPaused.value) {
                    // Non-live or locked content seeks by ten seconds, backward by default and
                    // forward when invertZapping is set.
                    if (invertZapping) {
                        SeekForwardTenSeconds.seekForwardTenSeconds(viewModel)
                    } else {
                        SeekBackTenSeconds.seekBackTenSeconds(viewModel)
                    }
                    true
                } else {
                    false
                }
            }

            // Right arrow
            22 /* ARROW_RIGHT */ -> {
                if (isLoading.value || isBuffering.value || isPaused.value || isMuted.value) {
                    AnalyticsEvents.logInteraction(viewModel)
                }
                if (isMenuVisible.value && (contentType != "LIVE" || ChannelUtils.isActive(isLocked))) {
                    // If controls visible, pass key to default traversal
                    return false
                }
                // Right has no loading-time action, since any of loading, buffering or paused ends
                // in false. Captions state is not checked for Right.
                if (contentType == "LIVE" && !ChannelUtils.isActive(isLocked) && !isLoading.value && !isBuffering.value && !isPaused.value) {
                    if (invertZapping) {
                        AnalyticsEvents.logSeekBack(viewModel)
                    } else {
                        AnalyticsEvents.logLiveForward(viewModel)
                    }
                    true
                } else if (!isLoading.value && !isBuffering.value && !isPaused.value) {
                    if (invertZapping) {
                        SeekBackTenSeconds.seekBackTenSeconds(viewModel)
                    } else {
                        SeekForwardTenSeconds.seekForwardTenSeconds(viewModel)
                    }
                    true
                } else {
                    false
                }
            }

            // D-pad Up
            19 /* ARROW_UP */ -> {
                if (isLoading.value || isCaptionsOn.value || isBuffering.value || isPaused.value || isMuted.value) {
                    AnalyticsEvents.logInteraction(viewModel)
                }

                // When paused while ChannelUtils.isAdBlocking(isAdPlaying) is true, Up is handed
                // on before any other check.
                if (isPaused.value && ChannelUtils.isAdBlocking(isAdPlaying)) {
                    false
                } else if (!(isLoading.value || isCaptionsOn.value) && !isBuffering.value && !isPaused.value && !isMuted.value) {
                    if (isMenuVisible.value && (contentType != "LIVE" || ChannelUtils.isActive(isLocked))) {
                        // If controls visible, pass key to default traversal
                        false
                    } else if (contentType == "LIVE" && !ChannelUtils.isActive(isLocked)) {
                        IconsProvider.channelUp(viewModel)
                        true
                    } else if (isGuideEnabled) {
                        guideVisibility.value = true
                        true
                    } else {
                        MediaUiUtils.toggleControlsLock(viewModel)
                        true
                    }
                } else {
                    false
                }
            }

            // D-pad Down
            20 /* ARROW_DOWN */ -> {
                if (isLoading.value || isCaptionsOn.value || isBuffering.value || isPaused.value || isMuted.value) {
                    AnalyticsEvents.logInteraction(viewModel)
                }

                if (isPaused.value && ChannelUtils.isAdBlocking(isAdPlaying)) {
                    false
                } else if (!(isLoading.value || isCaptionsOn.value) && !isBuffering.value && !isPaused.value && !isMuted.value) {
                    if (isMenuVisible.value && (contentType != "LIVE" || ChannelUtils.isActive(isLocked))) {
                        // If controls visible, pass key to default traversal
                        false
                    } else if (contentType == "LIVE" && !ChannelUtils.isActive(isLocked)) {
                        IconsProvider.channelDown(viewModel)
                        true
                    } else {
                        MediaUiUtils.toggleControlsLock(viewModel)
                        true
                    }
                } else {
                    false
                }
            }

            // Back
            4 /* KEYCODE_BACK */ -> {
                backNavigator.invoke()
                true
            }

            // Media Play/Pause (85 = MEDIA_PLAY_PAUSE)
            85 -> {
                // The choice depends only on isFullscreen. Content type and pause state are not
                // consulted, and the key is consumed either way.
                if (isFullscreen.value) {
                    PlaybackToggle.togglePlayback(viewModel)
                } else {
                    PlaybackToggle.togglePlaybackBehindLive(viewModel)
                }
                true
            }

            // 91: MUTE, 164: VOLUME_MUTE
            // Consume any repetitive key-down events while physical button is held down
            91, 164 -> {
                // A held button sends key-downs with repeatCount 0, 1, 2 and so on, and only the
                // first reaches debounceToggleFlag.
                if (event.repeatCount == 0) {
                    MediaUiUtils.debounceToggleFlag(viewModel)
                }
                true
            }

            // Next channel (166: CHANNEL_UP, 270: DPAD_UP_RIGHT)
            166, 270 -> {
                // When muted, or paused during an ad, the key is swallowed without action instead
                // of being passed on. Non-live content returns false.
                if (isMuted.value || (isPaused.value && ChannelUtils.isAdBlocking(isAdPlaying))) {
                    true
                } else if (contentType != "LIVE") {
                    false
                } else {
                    IconsProvider.channelUp(viewModel)
                    true
                }
            }

            // Previous channel (167: CHANNEL_DOWN, 269: DPAD_DOWN_LEFT)
            167, 269 -> {
                // Uses the same gating as the next-channel keys, ending in
                // IconsProvider.channelDown.
                if (isMuted.value || (isPaused.value && ChannelUtils.isAdBlocking(isAdPlaying))) {
                    true
                } else if (contentType != "LIVE") {
                    false
                } else {
                    IconsProvider.channelDown(viewModel)
                    true
                }
            }

            // 88: MEDIA_PREVIOUS
            88 -> {
                // On LIVE this calls IconsProvider.showGuide. Unlike the channel keys, muting does
                // not block it.
                if (isPaused.value && ChannelUtils.isAdBlocking(isAdPlaying)) {
                    true
                } else if (contentType != "LIVE") {
                    false
                } else {
                    IconsProvider.showGuide(viewModel)
                    true
                }
            }

            // 172: GUIDE
            172 -> {
                // GUIDE ignores lock, pause and ad state and calls AnalyticsEvents.logLiveForward
                // on any LIVE content.
                if (contentType == "LIVE") {
                    AnalyticsEvents.logLiveForward(viewModel)
                    true
                } else {
                    return false
                }
            }

            // Player Settings / Controls Menu (165: INFO)
            165 -> {
                if (isLoading.value || isBuffering.value || isPaused.value || isMuted.value) {
                    AnalyticsEvents.logInteraction(viewModel)
                }
                // On LIVE, INFO uses the same paused split as Enter but checks neither the lock
                // nor the digit buffer. Elsewhere it toggles the controls lock, and the key is
                // always consumed.
                if (contentType == "LIVE") {
                    if (isPaused.value) {
                        AnalyticsEvents.logLiveAction(viewModel)
                    } else {
                        AnalyticsEvents.logAction(viewModel)
                    }
                } else {
                    MediaUiUtils.toggleControlsLock(viewModel)
                }
                true
            }

            // Menu toggle
            82 /* KEYCODE_MENU */ -> {
                if (isLoading.value || isBuffering.value || isPaused.value || isMuted.value) {
                    AnalyticsEvents.logInteraction(viewModel)
                }
                // MENU toggles the controls lock regardless of content type, because open overlays
                // were already handled above.
                MediaUiUtils.toggleControlsLock(viewModel)
                true
            }

            // Numeric Channel Zapping (7-16: NUMBERS 0-9, 144-153: NUMPAD 0-9)
            in 7..16, in 144..153 -> {
                // Digits are consumed on any LIVE contentType even when the check below fails, for
                // example with an empty channel list.
                if (contentType != "LIVE") false else {
                    // Keycodes map to digits by offset, so keycode 12 gives 5 and keycode 149
                    // gives 5.
                    val digit = when (event.keyCode) {
                        in 7..16 -> event.keyCode - 7 // 0-9
                        in 144..153 -> event.keyCode - 144 // KEYCODE_NUMPAD_0..KEYCODE_NUMPAD_9
                        else -> return false
                    }
                    // Both the contentType string and viewModel.currentContentType must be LIVE,
                    // and the channel list must be non-empty. Example: a buffer of "12345" plus 6
                    // becomes "123456", and "123456" plus 7 becomes "7".
                    if (viewModel.currentContentType == ContentType.LIVE && !viewModel.channels.isEmpty() && digit in 0..9) {
                        // Input longer than six digits starts over with the new digit
                        viewModel.channelNumberBuffer =
                            if (viewModel.channelNumberBuffer.length < 6) viewModel.channelNumberBuffer + digit.toString() else digit.toString()
                        // Lookup tries the whole number first, then the first channelsByNumber
                        // entry in iteration order whose number starts with the typed text.
                        // Example: typing 1 then 2, with channels 120 and 125 but no channel 12,
                        // matches whichever of the two is iterated first. toIntOrNull drops a
                        // leading zero, so "07" looks up 7 exactly.
                        val num = viewModel.channelNumberBuffer.toIntOrNull()
                        val matchingChannel =
                            num?.let { viewModel.channelsByNumber[it] } ?: viewModel.channelsByNumber.entries.find {
                                it.key.toString().startsWith(viewModel.channelNumberBuffer)
                            }?.value

                        // invalid is always false here, and matchedChannelName is null when
                        // neither lookup finds a channel.
                        viewModel.numericInputState.value = NumericChannelInputState(
                            input = viewModel.channelNumberBuffer,
                            matchedChannelName = matchingChannel?.name,
                            invalid = false
                        )

                        // Each digit cancels the previous numericInputJob before launching
                        // DelayedRefreshCoroutine, so only the job from the latest digit stays
                        // tracked.
                        viewModel.numericInputJob?.cancel()
                        viewModel.numericInputJob =
                            viewModel.viewModelScope.launch(block = DelayedRefreshCoroutine(viewModel, null))
                    }
                    true
                }
            }

            else -> return false
        }

        // Reached only from branches that produced a value. The else branch and the early exits
        // have already returned false.
        return isHandled
    }
}
