/*
 * Click handler for one category chip, built by CategoryItemComposable. A locked category is never
 * sent to onSelect; instead it writes into three shared Compose states. An unlocked category goes
 * straight to onSelect.
 */
package app.brarevel.multiview;

import androidx.compose.runtime.MutableState;

import app.brarevel.domain.model.Category;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CategoryClickAction implements Function0 {
    public final boolean enabled;
    public final Category category;
    public final Function1 onSelect;
    public final MutableState selectedState;
    public final MutableState expandedState;
    public final MutableState visibleState;

    public CategoryClickAction(boolean z, Category category, Function1 function1, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.enabled = z;
        this.category = category;
        this.onSelect = function1;
        this.selectedState = mutableState;
        this.expandedState = mutableState2;
        this.visibleState = mutableState3;
    }

    @Override
    public final Object invoke() {
        boolean z = this.enabled;
        Category category = this.category;
        // enabled receives the locked flag. A true value stores the category in selectedState,
        // clears expandedState to null and sets visibleState to true, without calling onSelect.
        if (z) {
            this.selectedState.setValue(category);
            this.expandedState.setValue(null);
            this.visibleState.setValue(Boolean.TRUE);
        } else {
            this.onSelect.invoke(category);
        }
        // Both branches return Unit, as the Function0 contract used by the chip expects.
        return Unit.INSTANCE;
    }
}
