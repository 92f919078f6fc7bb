/*
 * No-argument callback that passes onCheckedChange a value chosen by kind and always returns Unit.
 * Kinds 0, 6, 7 and any unlisted kind pass the negation of $role as a Boolean; kinds 1 to 5 each
 * pass one fixed PlaylistType, and only when $role is false. The two constructors differ only in
 * argument order.
 */
package ui.toggle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.brarevel.sync4.PlaylistType;

public final class ToggleClickHandler implements Function0 {
    /**
     * Receives either a Boolean or a PlaylistType depending on kind, so its argument type is not
     * fixed.
     */
    public final Function1 $onCheckedChange;
    public final int kind;
    public final boolean $role;

    public ToggleClickHandler(Function1 onCheckedChange, boolean z, int kind) {
        this.kind = kind;
        this.$onCheckedChange = onCheckedChange;
        this.$role = z;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // With $role true the callback gets false, and with $role false it gets true.
                Boolean toggled = !this.$role;
                this.$onCheckedChange.invoke(toggled);
                return Unit.INSTANCE;
            }
            case 1:
                // When $role is true nothing is passed, so the callback never fires for these
                // kinds.
                if (!this.$role) {
                    PlaylistType xtream = PlaylistType.XTREAM;
                    this.$onCheckedChange.invoke(xtream);
                }
                return Unit.INSTANCE;
            case 2:
                if (!this.$role) {
                    PlaylistType stalker = PlaylistType.STALKER;
                    this.$onCheckedChange.invoke(stalker);
                }
                return Unit.INSTANCE;
            case 3:
                if (!this.$role) {
                    PlaylistType m3uUrl = PlaylistType.M3U_URL;
                    this.$onCheckedChange.invoke(m3uUrl);
                }
                return Unit.INSTANCE;
            case 4:
                if (!this.$role) {
                    PlaylistType m3uFile = PlaylistType.M3U_FILE;
                    this.$onCheckedChange.invoke(m3uFile);
                }
                return Unit.INSTANCE;
            case 5:
                if (!this.$role) {
                    PlaylistType jellyfin = PlaylistType.JELLYFIN;
                    this.$onCheckedChange.invoke(jellyfin);
                }
                return Unit.INSTANCE;
            case 6: {
                Boolean toggled = !this.$role;
                this.$onCheckedChange.invoke(toggled);
                return Unit.INSTANCE;
            }
            case 7: {
                Boolean toggled = !this.$role;
                this.$onCheckedChange.invoke(toggled);
                return Unit.INSTANCE;
            }
            default: {
                Boolean toggled = !this.$role;
                this.$onCheckedChange.invoke(toggled);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets the same fields as the first constructor, with the boolean given first.
     */
    public ToggleClickHandler(boolean z, Function1 onCheckedChange, int kind) {
        this.kind = kind;
        this.$role = z;
        this.$onCheckedChange = onCheckedChange;
    }
}
