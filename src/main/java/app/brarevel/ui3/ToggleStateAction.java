/*
 * Calls PlayerOverlays.toggleVisibility with the captured playerState callback, the MutableState
 * and the onLive callback. It also passes a flag computed at call time from isLive and the
 * PlayerTimeshiftUiState's getCanSeekToLive result. Every variant value leads to the same call.
 */
package app.brarevel.ui3;

import app.playback.PlayerTimeshiftUiState;

public final class ToggleStateAction implements kotlin.jvm.functions.Function0<Object> {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final androidx.compose.runtime.MutableState animatedOffset;
    public final boolean isLive;
    public final kotlin.jvm.functions.Function0 onLive;
    public final PlayerTimeshiftUiState onSeek;
    public final kotlin.jvm.functions.Function0 playerState;

    public ToggleStateAction(boolean z, PlayerTimeshiftUiState playerTimeshiftUiState, kotlin.jvm.functions.Function0 voidAction, kotlin.jvm.functions.Function0 voidAction2, androidx.compose.runtime.MutableState mutableState, int i) {
        this.variant = i;
        this.isLive = z;
        this.onSeek = playerTimeshiftUiState;
        this.onLive = voidAction;
        this.playerState = voidAction2;
        this.animatedOffset = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // && short-circuits, so getCanSeekToLive is read only when isLive is true. For
                // example, isLive false yields false without touching onSeek. The value is
                // computed fresh on each invoke rather than at construction.
                boolean z = this.isLive && this.onSeek.getCanSeekToLive();
                PlayerOverlays.toggleVisibility(this.playerState, this.animatedOffset, z, this.onLive);
                return kotlin.Unit.INSTANCE;
            default:
                boolean z2 = this.isLive && this.onSeek.getCanSeekToLive();
                PlayerOverlays.toggleVisibility(this.playerState, this.animatedOffset, z2, this.onLive);
                return kotlin.Unit.INSTANCE;
        }
    }
}
