/*
 * Stores every argument of PlayerOverlays.ShowSeekBarSheet except the composer, so the sheet can
 * be composed again from the same values. g casts its first argument to d0.q_2 and its second to
 * Integer, then the typed invoke makes the call.
 */
package app.brarevel.ui3;

import app.playback.PlayerTimeshiftUiState;

public final class PlayerOverlayContent implements b8.e_2 {
    public final PlayerTimeshiftUiState player;
    public final boolean visible;
    public final w0.y_2 offsetState;
    public final w0.y_2 positionState;
    public final b8.a_2 onDismiss;
    public final b8.a_2 onCancel;
    public final b8.a_2 onConfirm;
    public final b8.c_2 onChange;
    public final b8.a_2 onLongPress;
    public final b8.c_2 onSelect;
    public final r0.m_2 style;
    public final int changedFlags;

    public PlayerOverlayContent(
            PlayerTimeshiftUiState player,
            boolean visible,
            w0.y_2 offsetState,
            w0.y_2 positionState,
            b8.a_2 onDismiss,
            b8.a_2 onCancel,
            b8.a_2 onConfirm,
            b8.c_2 onChange,
            b8.a_2 onLongPress,
            b8.c_2 onSelect,
            r0.m_2 style,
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
    public final Object g(Object composer, Object changed) {
        // The second argument must be a boxed Integer; any other type throws ClassCastException at
        // this cast.
        this.invoke((d0.q_2)composer, ((Integer)changed).intValue());
        return M7.A_2.a;
    }

    /**
     * The flags sent are the stored changedFlags with bit 1 set, passed through d0.r_2.K. A stored
     * 4 becomes 5 before that call, and a stored 5 stays 5.
     */
    public final void invoke(d0.q_2 composer, int changed) {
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
                d0.r_2.K(this.changedFlags | 1));
    }
}
