/*
 * Runs one of several player control actions on a PlayerViewModel, chosen by a kind code fixed at
 * construction, with isVisible as the shared Boolean state that the branches read or write. Kind 0
 * either calls onControlsBack or, when a resume is pending, saves and pauses playback. Kind 1
 * hides and cancels the pending job, kind 2 shows and calls onControlsBack, and kind 3 and every
 * other code toggle playback.
 */
package app.playback;

import app.brarevel.playback.Media3PlayerEngine;
import app.brarevel.domain.model.ContentType;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import screen.PlayerComposables;

/**
 * Handler for common player action lambdas.
 */
public final class PlayerActionHandler implements Function0<Object> {
    public final int kind;
    public final PlayerViewModel viewModel;
    public final MutableState isVisible;

    public PlayerActionHandler(PlayerViewModel viewModel, MutableState isVisible, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.isVisible = isVisible;
    }

    @Override
    public Object invoke() {
        switch (kind) {


            // When isVisible is true, ControlsHelper handles the call and nothing else in this
            // branch runs.
            case 0: {
                if((Boolean)isVisible.getValue()) {
                    ControlsHelper.onControlsBack(viewModel);
                    return Unit.INSTANCE;
                }
                // resumePending is cleared first so this block runs once per pending request. The
                // engine's current isPlaying value is saved in wasPlaying before pausing, so it
                // records whether playback was running.
                if(viewModel.resumePending) {
                    viewModel.resumePending = false;
                    Boolean playing = (Boolean)((StateFlow)((Media3PlayerEngine)viewModel.getEngine()).isPlaying()).getValue();
                    viewModel.wasPlaying = playing;
                    if(playing.booleanValue()) {
                        ((Media3PlayerEngine)viewModel.getEngine()).pause();
                    }
                    // For any content type other than LIVE, a DashboardStats coroutine is started
                    // in the view model's scope.
                    if(viewModel.contentType != ContentType.LIVE) {
                        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DashboardStats(viewModel, null));
                    }
                }
                return Unit.INSTANCE;
            }

            case 1:
                PlayerComposables.setFlag(isVisible, false);
                viewModel.getPendingJob().cancel(null);
                return Unit.INSTANCE;

            case 2:
                isVisible.setValue(Boolean.TRUE);
                ControlsHelper.onControlsBack(viewModel);
                return Unit.INSTANCE;

            case 3:
                if((Boolean)isVisible.getValue()) {
                    PlaybackToggle.togglePlayback(viewModel);
                    return Unit.INSTANCE;
                }
                // With isVisible false, the behind-live variant is used instead.
                PlaybackToggle.togglePlaybackBehindLive(viewModel);
                return Unit.INSTANCE;

            default:
                if((Boolean)isVisible.getValue()) {
                    PlaybackToggle.togglePlayback(viewModel);
                    return Unit.INSTANCE;
                }
                PlaybackToggle.togglePlaybackBehindLive(viewModel);
                return Unit.INSTANCE;
        }
    }
}
