/*
 * Renders the player control overlay as a composable lambda that takes an AnimatedVisibilityScope,
 * the Composer and a changed mask. Each call reads the current values from the MutableState
 * fields, which subscribes this composition to them. It builds or reuses the click callbacks
 * cached in the composer's remembered slots, then passes the values and callbacks in one call to
 * PlayerOverlays.showPlayerControls. The callbacks capture the view model, the activity or a state
 * holder rather than its current value, so they can be reused across recompositions.
 */
package app.playback

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.VideoFormat
import app.brarevel.iptv.MainActivity
import castcontrol.CastConnectionState as ConnectionState
import app.brarevel.ui3.PlayerOverlays
import app.brarevel.ui2.StateUpdateFunction

/**
 * Every MutableState field is supplied by the caller and is read here, not replaced; a write from
 * elsewhere to one whose value is read below recomposes this lambda.
 */
class PlayerOverlayContent(
    val receiverScope: androidx.compose.ui.Modifier,
    val viewModel: PlayerViewModel,
    val isPlaying: MutableState<Boolean>,
    val activity: MainActivity,
    val channel: MutableState<Channel?>,
    val variantIndex: MutableState<Int>,
    val program: MutableState<Program?>,
    val nextProgram: MutableState<Program?>,
    val category: MutableState<Category?>,
    val language: MutableState<LanguageOption>,
    val isLoading: MutableState<Boolean>,
    val isMuted: MutableState<Boolean>,
    val onTap: MutableState<Boolean>,
    val onSettings: MutableState<Boolean>,
    val supportsCast: MutableState<Boolean>,
    val connectionState: MutableState<ConnectionState>,
    val subtitleTrack: MutableState<SubtitleTrack?>,
    val subtitleDelay: MutableState<Long>,
    val formatState: MutableState<VideoFormat>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(visibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // Channel, variant, program and category values are read fresh on every composition; since
        // no callback captures them, a change to these values never forces a callback to be
        // rebuilt.
        val currentChannel = channel.value
        val currentVariantIndex = variantIndex.value
        val currentProgram = program.value
        val currentNextProgram = nextProgram.value
        val currentCategory = category.value
        val categoryName = if (currentCategory != null) currentCategory.name else null

        // Each callback is remembered in the composition and rebuilt only when what it captures changes
        val showCategoriesChanged = composer.changedInstance(viewModel)
        // Remembered slots are positional: each rememberedValue reads the next slot, so these
        // blocks must run in the same order on every composition; reordering them or skipping one
        // conditionally would give one callback another's cached object, and the casts at the call
        // below would fail.
        var showCategories = composer.rememberedValue()
        if (showCategoriesChanged || showCategories === Composer.Empty) {
            showCategories = ViewModelAction(viewModel, 18)
            composer.updateRememberedValue(showCategories)
        }
        val overlayInteractionChanged = composer.changedInstance(viewModel)
        var overlayInteraction = composer.rememberedValue()
        if (overlayInteractionChanged || overlayInteraction === Composer.Empty) {
            overlayInteraction = viewModel::onLiveOverlayInteraction
            composer.updateRememberedValue(overlayInteraction)
        }
        val showChannelListChanged = composer.changedInstance(viewModel)
        var showChannelList = composer.rememberedValue()
        if (showChannelListChanged || showChannelList === Composer.Empty) {
            showChannelList = ViewModelAction(viewModel, 19)
            composer.updateRememberedValue(showChannelList)
        }
        val showEpgGuideChanged = composer.changedInstance(viewModel)
        var showEpgGuide = composer.rememberedValue()
        if (showEpgGuideChanged || showEpgGuide === Composer.Empty) {
            showEpgGuide = ViewModelAction(viewModel, 20)
            composer.updateRememberedValue(showEpgGuide)
        }
        val previousChannelChanged = composer.changedInstance(viewModel)
        var previousChannel = composer.rememberedValue()
        if (previousChannelChanged || previousChannel === Composer.Empty) {
            previousChannel = ViewModelAction(viewModel, 21)
            composer.updateRememberedValue(previousChannel)
        }
        val nextChannelChanged = composer.changedInstance(viewModel)
        var nextChannel = composer.rememberedValue()
        if (nextChannelChanged || nextChannel === Composer.Empty) {
            nextChannel = ViewModelAction(viewModel, 22)
            composer.updateRememberedValue(nextChannel)
        }
        // Rebuilt when the isPlaying holder or the view model is a different object; the holder
        // passed in is compared, not the Boolean read from it.
        val playPauseChanged = composer.changed(isPlaying) or composer.changedInstance(viewModel)
        var playPause = composer.rememberedValue()
        if (playPauseChanged || playPause === Composer.Empty) {
            playPause = ViewModelStateAction(viewModel, isPlaying, 4)
            composer.updateRememberedValue(playPause)
        }
        val rewindChanged = composer.changedInstance(viewModel)
        var rewind = composer.rememberedValue()
        if (rewindChanged || rewind === Composer.Empty) {
            rewind = viewModel::seekBackward
            composer.updateRememberedValue(rewind)
        }
        val forwardChanged = composer.changedInstance(viewModel)
        var forward = composer.rememberedValue()
        if (forwardChanged || forward === Composer.Empty) {
            forward = viewModel::seekForward
            composer.updateRememberedValue(forward)
        }
        val goLiveChanged = composer.changedInstance(viewModel)
        var goLive = composer.rememberedValue()
        if (goLiveChanged || goLive === Composer.Empty) {
            goLive = viewModel::seekToLiveEdge
            composer.updateRememberedValue(goLive)
        }
        val playing = isPlaying.value
        val languageName = language.value.name
        val buffering = isLoading.value
        // A null channel or a null variant list both count as 0 variants.
        val variantsCount = channel.value?.variants?.size ?: 0
        val muted = isMuted.value
        val toggleMuteChanged = composer.changedInstance(viewModel)
        var toggleMute = composer.rememberedValue()
        if (toggleMuteChanged || toggleMute === Composer.Empty) {
            toggleMute = viewModel::toggleMute
            composer.updateRememberedValue(toggleMute)
        }
        // Unlike the blocks above, back, openSettings and subtitleDelayChange check only for an
        // empty slot, so they keep the onTap, onSettings and subtitleDelay holders seen at the
        // first composition even if later calls pass other holders.
        var back = composer.rememberedValue()
        if (back === Composer.Empty) {
            back = StateToggleAction(onTap, 0)
            composer.updateRememberedValue(back)
        }
        var openSettings = composer.rememberedValue()
        if (openSettings === Composer.Empty) {
            openSettings = StateToggleAction(onSettings, 1)
            composer.updateRememberedValue(openSettings)
        }
        val castSupported = supportsCast.value
        // Only the CONNECTED state is shown as casting; every other ConnectionState is shown as
        // not casting.
        val isCasting = connectionState.value == ConnectionState.CONNECTED
        // Rebuilt when either the view model or the activity instance changes, since the action
        // captures both.
        val castClickChanged = composer.changedInstance(viewModel) or composer.changedInstance(activity)
        var castClick = composer.rememberedValue()
        if (castClickChanged || castClick === Composer.Empty) {
            castClick = ViewModelActivityAction(viewModel, activity, 1)
            composer.updateRememberedValue(castClick)
        }
        val stopCastingChanged = composer.changedInstance(viewModel)
        var stopCasting = composer.rememberedValue()
        if (stopCastingChanged || stopCasting === Composer.Empty) {
            stopCasting = viewModel::stopCasting
            composer.updateRememberedValue(stopCasting)
        }
        val currentSubtitleTrack = subtitleTrack.value
        var subtitleDelayChange = composer.rememberedValue()
        if (subtitleDelayChange === Composer.Empty) {
            // The unchecked cast lets the generic updater take a MutableState<Long>; the overlay
            // then receives it as a (Long) -> Unit.
            subtitleDelayChange = StateUpdateFunction(subtitleDelay as MutableState<Any?>, 17)
            composer.updateRememberedValue(subtitleDelayChange)
        }
        val formatLabel = formatState.value.resolutionLabel
        // The label is passed only when its text is not blank and the format is not empty; a blank
        // label, or a non-blank label on an empty format, both give null.
        val shownResolution = if (!formatLabel.isBlank() && !formatState.value.isEmpty()) formatLabel else null
        // Each remembered value is cast back to its function type here, and onBackAlternative is
        // always null from this class.
        PlayerOverlays.showPlayerControls(
            channel = currentChannel,
            variantIndex = currentVariantIndex,
            program = currentProgram,
            nextProgram = currentNextProgram,
            receiverScope = receiverScope,
            categoryName = categoryName,
            onShowCategories = showCategories as () -> Unit,
            onOverlayInteraction = overlayInteraction as () -> Unit,
            onShowChannelList = showChannelList as () -> Unit,
            onShowEpgGuide = showEpgGuide as () -> Unit,
            onPreviousChannel = previousChannel as () -> Unit,
            onNextChannel = nextChannel as () -> Unit,
            onPlayPause = playPause as () -> Unit,
            onRewind = rewind as () -> Unit,
            onForward = forward as () -> Unit,
            onGoLive = goLive as () -> Unit,
            isPlaying = playing,
            actualLanguageName = languageName,
            isBuffering = buffering,
            variantsCount = variantsCount,
            isMuted = muted,
            onToggleMute = toggleMute as () -> Unit,
            onBack = back as () -> Unit,
            onBackAlternative = null,
            onSettings = openSettings as () -> Unit,
            supportsCast = castSupported,
            isCasting = isCasting,
            onCastClick = castClick as () -> Unit,
            onStopCasting = stopCasting as () -> Unit,
            currentSubtitleTrack = currentSubtitleTrack,
            onSubtitleDelayChanged = subtitleDelayChange as (Long) -> Unit,
            resolutionLabel = shownResolution,
            composer = composer,
            changed = 24576
        )
    }
}
