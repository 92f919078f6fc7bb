package app.brarevel.ui3;

import java.util.ArrayList;

/**
 * Builds one action-button row from its index; row 0 takes the first focus requester.
 */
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
    public Object n(Object obj, Object obj2, Object obj3, Object obj4) {
        E.c_2 lazyItemScope = (E.c_2) obj;
        int intValue = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        if ((intValue2 & 6) == 0) {
            intValue2 |= composer.f(lazyItemScope) ? 4 : 2;
        }
        if ((intValue2 & 48) == 0) {
            intValue2 |= composer.d(intValue) ? 32 : 16;
        }
        if (composer.S(intValue2 & 1, (intValue2 & 147) != 146)) {
            PlayerActionSpec playerActionSpec = (PlayerActionSpec) this.items.get(intValue);
            composer.b0(-1376198565);
            String str = playerActionSpec.label;
            r0.p_2 modifier2 = r0.m_2.b;
            // Only the first item gets focusRequester, so initial focus lands on the first button.
            if (intValue == 0) {
                modifier2 = w0.d_2.k(modifier2, this.focusRequester);
            }
            int i = intValue2 & 112;
            // True when the index flags mark the index as changed, so the stored handler is
            // rebuilt for the new index.
            boolean z2 = (i ^ 48) > 32 && composer.d(intValue) || (intValue2 & 48) == 32;
            androidx.compose.ui.focus.FocusRequester focusRequester = this.focusRequester2;
            boolean changed = composer.f(focusRequester) | z2;
            Object rememberedValue = composer.P();
            if (changed || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedValue = new RunOnR0Block(intValue, 0, focusRequester);
                composer.m0(rememberedValue);
            }
            ParsedData.drawActionButton(str, playerActionSpec.onClick, this.enabled, w0.d_2.i(modifier2, (kotlin.jvm.functions.Function1) rememberedValue), composer, 0);
            composer.p(false);
        } else {
            composer.V();
        }
        return kotlin.Unit.INSTANCE;
    }
}
