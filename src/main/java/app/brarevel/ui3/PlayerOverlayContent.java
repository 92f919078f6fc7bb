package app.brarevel.ui3;

import app.playback.PlayerTimeshiftUiState;

/**
 * Restart lambda for ShowSeekBarSheet that replays all captured arguments on recomposition.
 */
public final class PlayerOverlayContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PlayerTimeshiftUiState player;
    public final boolean visible;
    public final androidx.compose.ui.focus.FocusRequester offsetState;
    public final androidx.compose.ui.focus.FocusRequester positionState;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function1 onChange;
    public final kotlin.jvm.functions.Function0 onLongPress;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final androidx.compose.ui.Modifier.Companion style;
    public final int changedFlags;

    public PlayerOverlayContent(
            PlayerTimeshiftUiState player,
            boolean visible,
            androidx.compose.ui.focus.FocusRequester offsetState,
            androidx.compose.ui.focus.FocusRequester positionState,
            kotlin.jvm.functions.Function0 onDismiss,
            kotlin.jvm.functions.Function0 onCancel,
            kotlin.jvm.functions.Function0 onConfirm,
            kotlin.jvm.functions.Function1 onChange,
            kotlin.jvm.functions.Function0 onLongPress,
            kotlin.jvm.functions.Function1 onSelect,
            androidx.compose.ui.Modifier.Companion style,
            int changedFlags) {
        this.player = player;
        this.visible = visible;
        this.offsetState = offsetState;
        this.positionState = positionState;
        this.onDismiss = onDismiss;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.onChange = onChange;
        this.onLongPress = onLongPress;
        this.onSelect = onSelect;
        this.style = style;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        this.invoke((androidx.compose.runtime.Composer)composer, ((Integer)changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.runtime.Composer composer, int changed) {
        PlayerOverlays.ShowSeekBarSheet(
                this.player,
                this.visible,
                this.offsetState,
                this.positionState,
                this.onDismiss,
                this.onCancel,
                this.onConfirm,
                this.onChange,
                this.onLongPress,
                this.onSelect,
                this.style,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
    }
}
