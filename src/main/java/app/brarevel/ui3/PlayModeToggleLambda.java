/*
 * Runs one of three mode changes on a shared MutableState, chosen by kind. When enabled is false,
 * case 1 and the default branch invoke onAction and leave the state untouched.
 */
package app.brarevel.ui3;

public final class PlayModeToggleLambda implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final androidx.compose.runtime.MutableState state;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onAction;

    public PlayModeToggleLambda(boolean z, kotlin.jvm.functions.Function0 onAction, androidx.compose.runtime.MutableState state, int i) {
        this.kind = i;
        this.enabled = z;
        this.onAction = onAction;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // With enabled false, the mode passed to selectMode is null instead of LIVE_DVR.
                LiveMode mode = LiveMode.LIVE_DVR;
                if (!this.enabled) {
                    mode = null;
                }
                PlayerOverlays.selectMode(this.onAction, this.state, mode);
                return kotlin.Unit.INSTANCE;
            }
            case 1:
                if (this.enabled) {
                    LiveMode liveDvr = LiveMode.LIVE_DVR;
                    // A current value of LIVE_DVR becomes null, and any other value, null
                    // included, becomes LIVE_DVR.
                    this.state.setValue(this.state.getValue() == liveDvr ? null : liveDvr);
                } else {
                    this.onAction.invoke();
                }
                return kotlin.Unit.INSTANCE;
            default:
                if (this.enabled) {
                    // This branch writes a Boolean into the same raw MutableState that case 1
                    // fills with LiveMode values, so the kind chosen must match the value type the
                    // state holds.
                    this.state.setValue(Boolean.TRUE);
                } else {
                    this.onAction.invoke();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
