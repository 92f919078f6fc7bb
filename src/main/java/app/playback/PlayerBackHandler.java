/*
 * Resolves one back call by walking a fixed priority list of player state and performing only the
 * first action that applies. A non-blank channel number buffer is cleared first, then autoplay is
 * cancelled, then the pending request goes to PlayerMessages.cancelJob, then the first open panel
 * is closed, then an overlay value is cleared. Only when none of those apply does it route to
 * picture-in-picture, fullscreen, controls lock, controls back or the fallback action. The handler
 * owns no state; it reads and writes the MutableState objects passed in, and every path returns
 * Unit.
 */
package app.playback;

import app.brarevel.playback.ErrorState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.text.StringsKt;

/**
 * Helper to escalate back action across player overlays and state.
 */
public final class PlayerBackHandler implements Function0 {
    public final PlayerViewModel viewModel;
    /**
     * Called only as the last resort, when no panel, overlay, picture-in-picture, fullscreen or
     * busy flag applies and isAutoplay is false.
     */
    public final Function0 fallbackAction;
    /**
     * Expected to hold an AutoPlayCountdownUiState or null; a non-null value sends the call to
     * cancelAutoPlay.
     */
    public final MutableState activeDialog;
    /**
     * Expected to hold a PlayerNoticeState or null, and checked right after activeDialog.
     */
    public final MutableState pendingRequest;
    /**
     * The eight panel flags from here through isInfoOpen are checked in declaration order, and
     * only the first open one is closed per call.
     */
    public final MutableState isMenuOpen;
    public final MutableState isSettingsOpen;
    public final MutableState isQualityOpen;
    public final MutableState isSpeedOpen;
    public final MutableState isCastOpen;
    public final MutableState isSubtitlesOpen;
    public final MutableState isAudioOpen;
    public final MutableState isInfoOpen;
    /**
     * Read as an ErrorState; a non-null value is cleared to null before any picture-in-picture,
     * fullscreen or controls action is considered.
     */
    public final MutableState selectedOverlay;
    public final MutableState isPipRequested;
    public final MutableState isFullscreenRequested;
    public final MutableState isLoading;
    public final MutableState isError;
    public final MutableState isBuffering;
    public final MutableState isAutoplay;

    /**
     * Stores the view model, the fallback and seventeen state holders by reference, so the handler
     * sees later writes to those states through the same objects.
     */
    public PlayerBackHandler(PlayerViewModel viewModel, Function0 fallbackAction, MutableState activeDialog, MutableState pendingRequest, MutableState isMenuOpen, MutableState isSettingsOpen, MutableState isQualityOpen, MutableState isSpeedOpen, MutableState isCastOpen, MutableState isSubtitlesOpen, MutableState isAudioOpen, MutableState isInfoOpen, MutableState selectedOverlay, MutableState isPipRequested, MutableState isFullscreenRequested, MutableState isLoading, MutableState isError, MutableState isBuffering, MutableState isAutoplay) {
        super();
        this.viewModel = viewModel;
        this.fallbackAction = fallbackAction;
        this.activeDialog = activeDialog;
        this.pendingRequest = pendingRequest;
        this.isMenuOpen = isMenuOpen;
        this.isSettingsOpen = isSettingsOpen;
        this.isQualityOpen = isQualityOpen;
        this.isSpeedOpen = isSpeedOpen;
        this.isCastOpen = isCastOpen;
        this.isSubtitlesOpen = isSubtitlesOpen;
        this.isAudioOpen = isAudioOpen;
        this.isInfoOpen = isInfoOpen;
        this.selectedOverlay = selectedOverlay;
        this.isPipRequested = isPipRequested;
        this.isFullscreenRequested = isFullscreenRequested;
        this.isLoading = isLoading;
        this.isError = isError;
        this.isBuffering = isBuffering;
        this.isAutoplay = isAutoplay;
    }

    @Override
    public Object invoke() {
        Object result;
        PlayerViewModel viewModel = this.viewModel;
        // StringsKt.isBlank treats an empty or whitespace-only buffer as blank, so only a buffer
        // with a visible character takes priority over everything else.
        if(!StringsKt.isBlank(viewModel.getChannelNumberBuffer())) {
            ControlsHelper.clearTypedDigit(viewModel);
            result = Unit.INSTANCE;
        }
        else if(((AutoPlayCountdownUiState)this.activeDialog.getValue()) == null) {
            if(((PlayerNoticeState)this.pendingRequest.getValue()) == null) {
                // With both menu and settings open, the first call closes only the menu and a
                // second call closes settings.
                MutableState menuState = this.isMenuOpen;
                if(((Boolean)menuState.getValue()).booleanValue()) {
                    menuState.setValue(Boolean.FALSE);
                    result = Unit.INSTANCE;
                }
                else {
                    MutableState settingsState = this.isSettingsOpen;
                    if(((Boolean)settingsState.getValue()).booleanValue()) {
                        settingsState.setValue(Boolean.FALSE);
                        result = Unit.INSTANCE;
                    }
                    else {
                        MutableState qualityState = this.isQualityOpen;
                        if(((Boolean)qualityState.getValue()).booleanValue()) {
                            qualityState.setValue(Boolean.FALSE);
                            result = Unit.INSTANCE;
                        }
                        else {
                            MutableState speedState = this.isSpeedOpen;
                            if(((Boolean)speedState.getValue()).booleanValue()) {
                                speedState.setValue(Boolean.FALSE);
                                result = Unit.INSTANCE;
                            }
                            else {
                                MutableState castState = this.isCastOpen;
                                if(((Boolean)castState.getValue()).booleanValue()) {
                                    castState.setValue(Boolean.FALSE);
                                    // Closing the cast panel also cancels the view model's pending
                                    // job, which no other panel does.
                                    viewModel.getPendingJob().cancel(null);
                                    result = Unit.INSTANCE;
                                }
                                else {
                                    MutableState subtitlesState = this.isSubtitlesOpen;
                                    if(((Boolean)subtitlesState.getValue()).booleanValue()) {
                                        subtitlesState.setValue(Boolean.FALSE);
                                        result = Unit.INSTANCE;
                                    }
                                    else {
                                        MutableState audioState = this.isAudioOpen;
                                        if(((Boolean)audioState.getValue()).booleanValue()) {
                                            audioState.setValue(Boolean.FALSE);
                                            result = Unit.INSTANCE;
                                        }
                                        else {
                                            MutableState infoState = this.isInfoOpen;
                                            if(((Boolean)infoState.getValue()).booleanValue()) {
                                                infoState.setValue(Boolean.FALSE);
                                                result = Unit.INSTANCE;
                                            }
                                            else {
                                                MutableState overlayState = this.selectedOverlay;
                                                // A non-null value that is not an ErrorState would
                                                // fail here with a ClassCastException.
                                                if(((ErrorState)overlayState.getValue()) == null) {
                                                    // Picture-in-picture is checked before fullscreen,
                                                    // so with both requested the call goes to onPipBack.
                                                    if(!((Boolean)this.isPipRequested.getValue()).booleanValue()) {
                                                        if(((Boolean)this.isFullscreenRequested.getValue()).booleanValue()) {
                                                            ControlsHelper.onFullscreenBack(viewModel);
                                                            return Unit.INSTANCE;
                                                        }
                                                        // When loading, error or buffering is true, the call
                                                        // goes to onControlsBack, and isAutoplay and the
                                                        // fallback apply only when all three are false. For
                                                        // example, isBuffering true with isAutoplay true
                                                        // still calls onControlsBack.
                                                        if(!((Boolean)this.isLoading.getValue()).booleanValue() && !((Boolean)this.isError.getValue()).booleanValue() && !((Boolean)this.isBuffering.getValue()).booleanValue()) {
                                                            // With isAutoplay true, the call toggles the
                                                            // controls lock instead of running the fallback.
                                                            if(((Boolean)this.isAutoplay.getValue()).booleanValue()) {
                                                                ControlsLock.toggleControlsLock(viewModel);
                                                                return Unit.INSTANCE;
                                                            }
                                                            this.fallbackAction.invoke();
                                                            return Unit.INSTANCE;
                                                        }
                                                        ControlsHelper.onControlsBack(viewModel);
                                                        return Unit.INSTANCE;
                                                    }
                                                    ControlsHelper.onPipBack(viewModel);
                                                    return Unit.INSTANCE;
                                                }
                                                else {
                                                    overlayState.setValue(null);
                                                    result = Unit.INSTANCE;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else {
                PlayerMessages.cancelJob(viewModel);
                return Unit.INSTANCE;
            }
        }
        else {
            // cancelAutoPlay takes priority over every panel, so an open menu stays open while
            // activeDialog is non-null.
            viewModel.cancelAutoPlay();
            return Unit.INSTANCE;
        }
        // Reached only by the panel-closing and overlay-clearing branches; the other branches
        // return Unit directly, which is the same value.
        return result;
    }
}
