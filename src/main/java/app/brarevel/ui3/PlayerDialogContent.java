/*
 * Holds the arguments for one deferred composable call and chooses the target by kind. The first
 * constructor stores the arguments for PlayerOverlays.SelectionOptions under kinds 0 to 2. The
 * second fixes kind at 3 and stores the arguments for SettingRows.SettingRow. The fields are typed
 * Object or Serializable so either set fits, and g casts them back to the types of the call that
 * kind selects.
 */
package app.brarevel.ui3;

import app.brarevel.widgets.SettingRows;

import java.io.Serializable;
import java.util.List;

public final class PlayerDialogContent implements b8.e_2 {
    public final int kind;
    public final Serializable onDismiss;
    public final Object episodes;
    public final Object stateA;
    public final Object stateB;
    public final boolean isLoading;
    public final boolean isVisible;
    public final int flags;
    public final int extraFlags;

    /**
     * kind must be 0, 1 or 2 here. Any other value routes g to the SettingRow branch, whose String
     * casts throw ClassCastException on these arguments.
     */
    public PlayerDialogContent(
            O7.c_2 builder,
            List episodeList,
            w0.y_2 sortOrderState,
            w0.y_2 selectedPlaylistState,
            boolean isLoading,
            boolean isVisible,
            int dialogFlags,
            int dialogTag,
            int kind) {
        this.kind = kind;
        this.onDismiss = builder;
        this.episodes = episodeList;
        this.stateA = sortOrderState;
        this.stateB = selectedPlaylistState;
        this.isLoading = isLoading;
        this.isVisible = isVisible;
        this.flags = dialogFlags;
        this.extraFlags = dialogTag;
    }

    @Override
    public final Object g(Object o1, Object o2) {
        // Kinds 0, 1 and 2 make the identical SelectionOptions call, and the second argument of g
        // is not read. flags is sent with bit 1 set through d0.r_2.K, while extraFlags passes
        // unchanged.
        switch (kind) {
            case 0: {
                d0.q_2 composer = (d0.q_2) o1;
                int changed = d0.r_2.K(flags | 1);
                PlayerOverlays.SelectionOptions((O7.c_2) onDismiss, (List) episodes, (w0.y_2) stateA, (w0.y_2) stateB, isLoading, isVisible, composer, changed, extraFlags);
                return M7.A_2.a;
            }
            case 1: {
                d0.q_2 composer = (d0.q_2) o1;
                int changed = d0.r_2.K(flags | 1);
                PlayerOverlays.SelectionOptions((O7.c_2) onDismiss, (List) episodes, (w0.y_2) stateA, (w0.y_2) stateB, isLoading, isVisible, composer, changed, extraFlags);
                return M7.A_2.a;
            }
            case 2: {
                d0.q_2 composer = (d0.q_2) o1;
                int changed = d0.r_2.K(flags | 1);
                PlayerOverlays.SelectionOptions((O7.c_2) onDismiss, (List) episodes, (w0.y_2) stateA, (w0.y_2) stateB, isLoading, isVisible, composer, changed, extraFlags);
                return M7.A_2.a;
            }
            default: {
                d0.q_2 composer = (d0.q_2) o1;
                int changed = d0.r_2.K(flags | 1);
                // In this branch stateB holds the click action, and onDismiss, episodes and stateA
                // hold the title, subtitle and value strings.
                b8.a_2 onClick = (b8.a_2) this.stateB;
                SettingRows.SettingRow((String) onDismiss, (String) episodes, (String) stateA, isLoading, isVisible, onClick, composer, changed, extraFlags);
                return M7.A_2.a;
            }
        }
    }

    /**
     * Always sets kind to 3, which g handles in its default branch.
     */
    public PlayerDialogContent(String title, String subtitle, String value, boolean isLoading, boolean isVisible, b8.a_2 onClick, int flags, int extraFlags) {
        this.kind = 3;
        this.onDismiss = title;
        this.episodes = subtitle;
        this.stateA = value;
        this.isLoading = isLoading;
        this.isVisible = isVisible;
        this.stateB = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

}
