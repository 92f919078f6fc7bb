/*
 * Wraps one call to PlayerOverlays.showPlaybackTimerOptions so it can be stored and invoked later
 * with a composer. All arguments except the composer are fixed when the object is built.
 */
package app.brarevel.ui3;

import app.playback.SleepTimerUiState;

public final class PlayerControlsAction implements b8.e_2 {
    public final SleepTimerUiState host;
    public final r0.p_2 state;
    public final b8.a_2 onPlay;
    public final b8.a_2 onPause;
    public final b8.a_2 onSeek;
    public final b8.a_2 onStop;
    public final int kind;

    public PlayerControlsAction(SleepTimerUiState sleepTimerUiState, r0.p_2 modifier, b8.a_2 onPlay, b8.a_2 onPause, b8.a_2 onSeek, b8.a_2 onStop, int changed, int kind) {
        this.kind = kind;
        this.host = sleepTimerUiState;
        this.state = modifier;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onSeek = onSeek;
        this.onStop = onStop;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        // Both branches make the same call, so kind has no effect. The first argument is cast to
        // d0.q_2 and the second is not read. The stored sleep timer state, r0.p_2 value and four
        // b8.a_2 values are forwarded together with d0.r_2.K(1).
        switch (kind) {
            case 0: {
                d0.q_2 composer = (d0.q_2) composerArg;
                int changedFlags = 1;
                PlayerOverlays.showPlaybackTimerOptions(this.host, this.state, this.onPlay, this.onPause, this.onSeek, this.onStop, composer, d0.r_2.K(changedFlags));
                return M7.A_2.a;
            }
            default: {
                d0.q_2 composer = (d0.q_2) composerArg;
                int changedFlags = 1;
                PlayerOverlays.showPlaybackTimerOptions(this.host, this.state, this.onPlay, this.onPause, this.onSeek, this.onStop, composer, d0.r_2.K(changedFlags));
                return M7.A_2.a;
            }
        }
    }

}
