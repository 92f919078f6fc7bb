/*
 * A one-argument callback that takes an Integer index and removes that element from a Compose
 * SnapshotStateList, ignoring any index outside the list. mode picks a branch, but both branches
 * do the same thing.
 */
package app.brarevel.sync4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class RemoveAtIndexAction implements Function1<Object, Object> {
    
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
            // With three items, indices 0 to 2 remove an item, while -1 or 3 leave the list
            // unchanged.
            if (idx >= 0 && idx < this.items.size()) {
                this.items.remove(idx);
            }

        } else {
            int forward = (Integer)value;
            if (forward >= 0 && forward < this.items.size()) {
                this.items.remove(forward);
            }
        }
        return Unit.INSTANCE;
    }
}
