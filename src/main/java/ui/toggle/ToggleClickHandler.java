package ui.toggle;

import M7.A_2;

import app.brarevel.sync4.PlaylistType;

/**
 * Click callback. Boolean kinds pass the negation of $role, and playlist kinds pass a fixed
 * PlaylistType.
 */
public final class ToggleClickHandler implements b8.a_2 {
    public final b8.c_2 $onCheckedChange;
    public final int kind;
    public final boolean $role;

    public ToggleClickHandler(b8.c_2 onCheckedChange, boolean z, int kind) {
        this.kind = kind;
        this.$onCheckedChange = onCheckedChange;
        this.$role = z;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0: {
                // Passes the opposite of the value captured at construction; it does not read any
                // later state.
                Boolean toggled = !this.$role;
                this.$onCheckedChange.invoke(toggled);
                return A_2.a;
            }
            case 1:
                // Selecting the option that $role already marks does nothing, so onCheckedChange
                // gets no repeated call.
                if (!this.$role) {
                    PlaylistType xtream = PlaylistType.XTREAM;
                    this.$onCheckedChange.invoke(xtream);
                }
                return A_2.a;
            case 2:
                if (!this.$role) {
                    PlaylistType stalker = PlaylistType.STALKER;
                    this.$onCheckedChange.invoke(stalker);
                }
                return A_2.a;
            case 3:
                if (!this.$role) {
                    PlaylistType m3uUrl = PlaylistType.M3U_URL;
                    this.$onCheckedChange.invoke(m3uUrl);
                }
                return A_2.a;
            case 4:
                if (!this.$role) {
                    PlaylistType m3uFile = PlaylistType.M3U_FILE;
                    this.$onCheckedChange.invoke(m3uFile);
                }
                return A_2.a;
            case 5:
                if (!this.$role) {
                    PlaylistType jellyfin = PlaylistType.JELLYFIN;
                    this.$onCheckedChange.invoke(jellyfin);
                }
                return A_2.a;
            case 6: {
                Boolean toggled = !this.$role;
                this.$onCheckedChange.invoke(toggled);
                return A_2.a;
            }
            case 7: {
                Boolean toggled = !this.$role;
                this.$onCheckedChange.invoke(toggled);
                return A_2.a;
            }
            default: {
                Boolean toggled = !this.$role;
                this.$onCheckedChange.invoke(toggled);
                return A_2.a;
            }
        }
    }

    /**
     * Same fields as the other constructor; only the parameter order differs.
     */
    public ToggleClickHandler(boolean z, b8.c_2 onCheckedChange, int kind) {
        this.kind = kind;
        this.$role = z;
        this.$onCheckedChange = onCheckedChange;
    }
}
