/*
 * A value pairing a RemoteShortcutProfile with a RemoteColorButton, with equality, hashing and
 * text all built from both fields.
 */
package app.brarevel.ui4;

import app.brarevel.domain.model.RemoteColorButton;
import app.brarevel.domain.model.RemoteShortcutProfile;

public final class RemoteShortcutDialogTarget {
    public final RemoteShortcutProfile profile;
    public final RemoteColorButton button;

    public RemoteShortcutDialogTarget(RemoteShortcutProfile profile, RemoteColorButton button) {
        this.profile = profile;
        this.button = button;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteShortcutDialogTarget)) {
            return false;
        }
        RemoteShortcutDialogTarget other = (RemoteShortcutDialogTarget) obj;
        // Both fields are compared with == rather than equals, so two targets match only when they
        // hold the very same profile and button objects.
        if (this.profile != other.profile) {
            return false;
        }
        return this.button == other.button;
    }

    @Override
    public final int hashCode() {
        // Profile hash times 31 plus button hash; a null field throws NullPointerException here,
        // although equals accepts nulls.
        return this.button.hashCode() + (this.profile.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "RemoteShortcutDialogTarget(profile=" + this.profile + ", button=" + this.button + ")";
    }
}
