/*
 * A no-argument click callback that grows a Compose SnapshotStateList by one
 * StalkerRequestRuleUiState. Because the list is snapshot state, composables that read it see the
 * added entry, and the call itself always returns Unit.
 */
package app.brarevel.sync4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.snapshots.SnapshotStateList;

/**
 * Appends a new empty Stalker request rule to the list; every mode does the same.
 */
public final class AddNewItemAction implements Function0<Object> {
    
    public final int mode;
    
    public final SnapshotStateList items;
    
    public AddNewItemAction(SnapshotStateList items, int mode) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        if (this.mode == 0) {
            // Each call builds a fresh instance, so two clicks add two distinct objects and never
            // the same object twice.
            StalkerRequestRuleUiState item = new StalkerRequestRuleUiState();
            this.items.add(item);
        } else {

            StalkerRequestRuleUiState upon = new StalkerRequestRuleUiState();
            this.items.add(upon);
        }
        return Unit.INSTANCE;
    }
}
