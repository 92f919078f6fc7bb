package app.brarevel.sync4;

import M7.Unit;
import b8.Function0;
import p0.SnapshotStateList;

/**
 * Appends a new empty SyncItem to the list; every mode does the same.
 */
public final class AddNewItemAction implements Function0 {
    
    public final int mode;
    
    public final SnapshotStateList items;
    
    public AddNewItemAction(SnapshotStateList items, int mode) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public final Object b() {
        if (this.mode == 0) {
            SyncItem item = new SyncItem();
            this.items.add(item);
        } else {

            SyncItem upon = new SyncItem();
            this.items.add(upon);
        }
        return Unit.a;
    }
}
