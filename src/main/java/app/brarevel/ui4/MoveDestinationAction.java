/*
 * Swaps one top-level destination with its neighbour and saves the result as the new selection;
 * direction 0 moves it toward the start and any other value toward the end. Both branches swap on
 * a copy of the items, keep only the entries that are selected or required, and store the
 * normalised list back into the MutableState.
 */
package app.brarevel.ui4;

import androidx.compose.runtime.MutableState;
import app.brarevel.domain.model.AppTopLevelDestination;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class MoveDestinationAction implements Function0 {
    public final int $direction;
    public final List $items;
    public final int $position;
    public final AppTopLevelDestination $destination;
    /**
     * Holds the selected destinations as a List; invoke reads it to filter and then overwrites it
     * with the reordered list.
     */
    public final MutableState $selection;

    /**
     * The captured list is left unmodified, because invoke works on a copy made by toMutableList.
     */
    public MoveDestinationAction(List list, int i, AppTopLevelDestination appTopLevelDestination, MutableState mutableState, int direction) {
        this.$direction = direction;
        this.$items = list;
        this.$position = i;
        this.$destination = appTopLevelDestination;
        this.$selection = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.$direction) {
            case 0:
                {
                    // move the destination one place up
                    List list = CollectionsKt.toMutableList(this.$items);
                    int position = this.$position;
                    // Requires position of at least 1; at position 0, previous is -1 and list.get
                    // throws IndexOutOfBoundsException.
                    int previous = position - 1;
                    // Example: items [HOME, MOVIES, SERIES] with position 1 and destination MOVIES
                    // give [MOVIES, HOME, SERIES]. The slot at position is overwritten rather than
                    // read, so this is a true swap only when destination is the element at that
                    // position.
                    list.set(position, list.get(previous));
                    list.set(previous, this.$destination);
                    AppTopLevelDestination.Companion companion = AppTopLevelDestination.Companion;
                    ArrayList list2 = new ArrayList<>();
                    int size = list.size();
                    int index = 0;
                    MutableState selection;
                    // Order comes from the swapped copy and membership from the selection's
                    // current value, so the stored list keeps the new order but drops entries that
                    // are neither selected nor required.
                    while (true) {
                        selection = this.$selection;
                        if (index >= size) {
                            break;
                        }
                        Object item = list.get(index);
                        index++;
                        AppTopLevelDestination destination = (AppTopLevelDestination) item;
                        // keep only destinations that are selected or required
                        if (!((List) selection.getValue()).contains(destination) && !destination.isRequired()) {
                            continue;
                        }
                        list2.add(item);
                    }
                    // The filtered list passes through normalizeForStorage before it replaces the
                    // selection, so this action only ever stores the normalised form.
                    selection.setValue(companion.normalizeForStorage(list2));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // move the destination one place down
                    List list = CollectionsKt.toMutableList(this.$items);
                    int position = this.$position;
                    // Requires position of at most size minus 2; at the last index, next equals
                    // size and list.get throws IndexOutOfBoundsException.
                    int next = position + 1;
                    list.set(position, list.get(next));
                    list.set(next, this.$destination);
                    AppTopLevelDestination.Companion companion = AppTopLevelDestination.Companion;
                    ArrayList list2 = new ArrayList<>();
                    int size = list.size();
                    int index = 0;
                    MutableState selection;
                    while (true) {
                        selection = this.$selection;
                        if (index >= size) {
                            break;
                        }
                        Object item = list.get(index);
                        index++;
                        AppTopLevelDestination destination = (AppTopLevelDestination) item;
                        // keep only destinations that are selected or required
                        if (!((List) selection.getValue()).contains(destination) && !destination.isRequired()) {
                            continue;
                        }
                        list2.add(item);
                    }
                    selection.setValue(companion.normalizeForStorage(list2));
                    return Unit.INSTANCE;
                }
        }
    }
}
