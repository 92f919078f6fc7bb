/*
 * An immutable value that holds a handle, a packed position, an anchor and a visibility flag, with
 * value-based equality, hashing and a readable string form.
 */
package V;

public final class SelectionHandleInfo {
    public final K.J_2 handle;
    public final K_2 anchor;
    public final long position;
    public final boolean visible;

    public SelectionHandleInfo(K.J_2 handle, long position, K_2 anchor, boolean visible) {
        this.handle = handle;
        this.position = position;
        this.anchor = anchor;
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SelectionHandleInfo)) {
            return false;
        }
        SelectionHandleInfo selectionHandleInfo = (SelectionHandleInfo) object;
        // handle and anchor compare by reference and position through x0.b_2.b, so two infos built
        // from the same handle and anchor objects with equal positions are equal.
        if (this.handle != selectionHandleInfo.handle || !x0.b_2.b(this.position, selectionHandleInfo.position) || this.anchor != selectionHandleInfo.anchor || this.visible != selectionHandleInfo.visible) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in the order handle, position, anchor, visible,
        // covering the same fields that equals checks.
        return Boolean.hashCode(this.visible) + (this.anchor.hashCode() + n2.f_2.e(this.handle.hashCode() * 31, 31, this.position)) * 31;
    }

    @Override
    public final String toString() {
        // position is formatted through x0.b_2.i instead of being printed as a raw long.
        return "SelectionHandleInfo(handle=" + this.handle + ", position=" + x0.b_2.i(this.position) + ", anchor=" + this.anchor + ", visible=" + this.visible + ')';
    }

}
