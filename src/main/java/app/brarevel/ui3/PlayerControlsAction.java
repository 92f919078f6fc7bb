package app.brarevel.ui3;

import app.playback.SleepTimerUiState;

/**
 * Recomposition lambda that re-invokes showPlaybackTimerOptions with the captured arguments; kind
 * only selects a branch, and both branches currently make the same call.
 */
public final class PlayerControlsAction implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SleepTimerUiState host;
    public final androidx.compose.ui.Modifier state;
    public final kotlin.jvm.functions.Function0 onPlay;
    public final kotlin.jvm.functions.Function0 onPause;
    public final kotlin.jvm.functions.Function0 onSeek;
    public final kotlin.jvm.functions.Function0 onStop;
    public final int kind;

    public PlayerControlsAction(SleepTimerUiState sleepTimerUiState, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onPlay, kotlin.jvm.functions.Function0 onPause, kotlin.jvm.functions.Function0 onSeek, kotlin.jvm.functions.Function0 onStop, int changed, int kind) {
        this.kind = kind;
        this.host = sleepTimerUiState;
        this.state = modifier;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onSeek = onSeek;
        this.onStop = onStop;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int changedFlags = 1;
                // Passing 1 through d0.r_2.K forces the changed bits for this restart call instead
                // of reusing the caller's flags.
                PlayerOverlays.showPlaybackTimerOptions(this.host, this.state, this.onPlay, this.onPause, this.onSeek, this.onStop, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int changedFlags = 1;
                PlayerOverlays.showPlaybackTimerOptions(this.host, this.state, this.onPlay, this.onPause, this.onSeek, this.onStop, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return kotlin.Unit.INSTANCE;
            }
        }
    }

}
