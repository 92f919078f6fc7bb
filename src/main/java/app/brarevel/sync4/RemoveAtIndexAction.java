package app.brarevel.sync4;

import M7.Unit;
import b8.Function1;
import p0.SnapshotStateList;

/**
 * Removes the item at the given index; an index outside 0 until size is ignored instead of
 * throwing.
 */
public final class RemoveAtIndexAction implements Function1 {
    
    public final int mode;
    
    public final SnapshotStateList items;

    public RemoveAtIndexAction(SnapshotStateList items, int mode) {
        this.mode = mode;
        this.items = items;
    }
    
    @Override
    public final Object invoke(Object value) {
        
        if (this.mode == 0) {
            int idx = (Integer)value;
            if (idx >= 0 && idx < this.items.size()) {
                this.items.remove(idx);
            }

        } else {
            int forward = (Integer)value;
            if (forward >= 0 && forward < this.items.size()) {
                this.items.remove(forward);
            }
        }
        return Unit.a;
    }
}
