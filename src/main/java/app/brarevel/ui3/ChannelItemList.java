/*
 * Renders one row per index of items for a lazy list. invoke receives the item scope, the row
 * index, a Compose Composer and a changed-flags int, then draws the PlayerActionSpec at that index
 * through drawActionButton, with one enabled flag shared by every row. Only row 0 carries
 * focusRequester. Every row gets focus properties from a remembered FocusPropertiesBinder2, which
 * is keyed on the row index and focusRequester2.
 */
package app.brarevel.ui3;

import java.util.ArrayList;

public final class ChannelItemList implements kotlin.jvm.functions.Function4 {
    public final ArrayList items;
    public final boolean enabled;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final androidx.compose.ui.focus.FocusRequester focusRequester2;

    public ChannelItemList(ArrayList arrayList, boolean z, androidx.compose.ui.focus.FocusRequester focusRequester, androidx.compose.ui.focus.FocusRequester focusRequester2) {
        this.items = arrayList;
        this.enabled = z;
        this.focusRequester = focusRequester;
        this.focusRequester2 = focusRequester2;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.lazy.LazyItemScope lazyItemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // Fills in unresolved change bits: the scope adds 4 when changed or 2 when the same, and
        // the index adds 32 or 16.
        if ((intValue2 & 6) == 0) {
            intValue2 |= composer.changedInstance(lazyItemScope) ? 4 : 2;
        }
        if ((intValue2 & 48) == 0) {
            intValue2 |= composer.changed(intValue) ? 32 : 16;
        }
        // Mask 147 keeps bits 1, 2, 16 and 128. The row is skipped only when these equal 146 (bits
        // 2, 16 and 128 set, bit 1 clear) and the composer is skipping; otherwise it is drawn.
        if (((intValue2 & 147) != 146 || !composer.getSkipping())) {
            // An index outside 0..size-1 throws IndexOutOfBoundsException from ArrayList.get.
            PlayerActionSpec playerActionSpec = (PlayerActionSpec) this.items.get(intValue);
            composer.startReplaceGroup(-1376198565);
            String str = playerActionSpec.label;
            androidx.compose.ui.Modifier modifier2 = androidx.compose.ui.Modifier.Companion;
            if (intValue == 0) {
                modifier2 = androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(modifier2, this.focusRequester);
            }
            int i = intValue2 & 112;
            // Decides whether the index changed. If the index bits are 0, i ^ 48 is 48 > 32, so
            // composer.changed is asked. If they are 16 or 32, the xor gives 32 or 16, so only the
            // flag test counts, and it is true just for 32.
            boolean z2 = (i ^ 48) > 32 && composer.changed(intValue) || (intValue2 & 48) == 32;
            androidx.compose.ui.focus.FocusRequester focusRequester = this.focusRequester2;
            boolean changed = composer.changedInstance(focusRequester) | z2;
            Object rememberedValue = composer.rememberedValue();
            // Rebuilds the binder when the index or focusRequester2 changed, or on first
            // composition when nothing is remembered yet.
            if (changed || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedValue = new FocusPropertiesBinder2(intValue, 0, focusRequester);
                composer.updateRememberedValue(rememberedValue);
            }
            ParsedData.drawActionButton(str, playerActionSpec.onClick, this.enabled, androidx.compose.ui.focus.FocusPropertiesKt.focusProperties(modifier2, (kotlin.jvm.functions.Function1) rememberedValue), composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
