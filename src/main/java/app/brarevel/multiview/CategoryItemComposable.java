/*
 * Renders one row of a lazy category list as a chip, as the item content for a lazy list. Each
 * call reads the Compose changed mask, may skip when nothing changed, and otherwise looks up the
 * category by index. It marks adult or user-protected categories as locked in modes 1 and 2, and
 * remembers a CategoryClickAction keyed on the lock state, the category and onSelect. The three
 * MutableState fields are passed unchanged to every click action built here.
 */
package app.brarevel.multiview;

import java.util.List;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.brarevel.domain.model.Category;

import app.channel.ui.DialogAndChipComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class CategoryItemComposable implements Function4<Object, Object, Object, Object, Object> {
    public final List categories;
    public final Function1 onSelect;
    public final int mode;
    public final MutableState selectedState;
    public final MutableState expandedState;
    public final MutableState visibleState;

    public CategoryItemComposable(List list, Function1 function1, int i, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.categories = list;
        this.onSelect = function1;
        this.mode = i;
        this.selectedState = mutableState;
        this.expandedState = mutableState2;
        this.visibleState = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        int i2;
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // Bits 2 and 4 (mask 6) carry the caller's change info for the item scope. When both are
        // clear, the composer is asked, and the result is recorded as 4 for changed or 2 for
        // unchanged.
        if ((intValue2 & 6) == 0) {
            if (composer.changed(lazyItemScope)) {
                i2 = 4;
            } else {
                i2 = 2;
            }
            i = i2 | intValue2;
        } else {
            i = intValue2;
        }
        // Mask 48 plays the same role for the item index: 32 means changed and 16 means unchanged.
        if ((intValue2 & 48) == 0) {
            if (composer.changed(intValue)) {
                i |= 32;
            } else {
                i |= 16;
            }
        }
        // (i & 147) == 146 needs bits 2, 16 and 128 set and bit 1 clear. Unchanged scope and index
        // give only 2|16 = 18, so a skip also needs bit 128 to arrive in the caller's mask.
        if ((i & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The index comes from the lazy list and must lie within categories, or get throws.
            Category category2 = (Category) this.categories.get(intValue);
            composer.startReplaceGroup(-780535559);
            int i3 = this.mode;
            // Adult or user-protected categories are shown locked in these modes.
            boolean locked;
            // Only modes 1 and 2 lock anything; mode 0 or 3 shows every category unlocked.
            if (1 <= i3 && i3 < 3 && (category2.isAdult() || category2.isUserProtected())) {
                locked = true;
            } else {
                locked = false;
            }
            String name = category2.getName();
            if (locked) {
                name = "🔒 " + name;
            }
            // The cached action is rebuilt when the lock state, the category instance or onSelect
            // changes, or when nothing is remembered yet. The MutableState fields are not part of
            // this key.
            boolean changed = composer.changed(locked) | composer.changedInstance(category2) | composer.changed(this.onSelect);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                CategoryClickAction categoryClickAction = new CategoryClickAction(locked, category2, this.onSelect, this.selectedState, this.expandedState, this.visibleState);
                composer.updateRememberedValue(categoryClickAction);
                rememberedValue = categoryClickAction;
            }
            DialogAndChipComponents.CategoryChip(name, (Function0) rememberedValue, null, false, composer, 0, 60);
            // Closes the group opened by startReplaceGroup, so the non-skipping path stays
            // balanced.
            composer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
