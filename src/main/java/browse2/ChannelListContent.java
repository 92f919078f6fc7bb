package browse2;

import C.v0_2;

import d0.X;

import app.channel.ui.GuideCallbacks;

import app.brarevel.ui.theme.AppColorsKt;
import h5.Shapes;

import java.util.List;

/**
 * Item content for a lazy list of VodClassicCategoryOption entries; index selects the entry from
 * items.
 */
public final class ChannelListContent implements b8.g_2 {

    public final List items;

    public ChannelListContent(List list) {
        this.items = list;
    }

    @Override
    public final Object n(Object obj, Object obj2, Object obj3, Object obj4) {
        E.c_2 itemScope = (E.c_2) obj;
        int index = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        int changedFlags = ((Number) obj4).intValue();
        // Recompute the dirty flags for the scope and index arguments.
        int dirty;
        // Only when the caller left the scope bits unset is its change state checked; 4 means
        // changed, 2 unchanged.
        if ((changedFlags & 6) == 0) {
            dirty = (composer.f(itemScope) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        // Same for index in bits 4 and 5: 32 changed, 16 unchanged.
        if ((changedFlags & 48) == 0) {
            dirty |= composer.d(index) ? 32 : 16;
        }
        // Skips rendering only when nothing changed; 147 masks the two argument states plus bit 0,
        // and 146 means both unchanged.
        if (composer.S(dirty & 1, (dirty & 147) != 146)) {
            VodClassicCategoryOption vodClassicCategoryOption = (VodClassicCategoryOption) items.get(index);
            composer.b0(-644620935);
            boolean changed = composer.f(vodClassicCategoryOption.key);
            Object rememberedValue = composer.P();
            d0.e_2 empty = d0.l.a;
            // The remembered flag resets to false whenever the option key changes, so focus state
            // does not carry across entries.
            if (changed || rememberedValue == empty) {
                rememberedValue = d0.r_2.A(Boolean.FALSE);
                composer.m0(rememberedValue);
            }
            X mutableState = (X) rememberedValue;
            androidx.compose.ui.Modifier fillMaxWidth = v0_2.e(androidx.compose.ui.Modifier.Companion.b, 1.0F);
            boolean changed2 = composer.f(mutableState);
            Object rememberedValue2 = composer.P();
            // The callback is rebuilt only when the state object changes, keeping the modifier
            // stable.
            if (changed2 || rememberedValue2 == empty) {
                rememberedValue2 = new GuideCallbacks(mutableState, 3);
                composer.m0(rememberedValue2);
            }
            androidx.compose.ui.Modifier focusModifier = w0.d_2.u(fillMaxWidth, (kotlin.jvm.functions.Function1) rememberedValue2);
            float cornerRadius = 14;
            J.e_2 create = J.f_2.a(cornerRadius);
            // One 14 dp rounded shape is reused for every interaction state.
            d4.s_2 cardShapes = new d4.s_2(create, create, create, create, create);
            boolean isSelected = vodClassicCategoryOption.isSelected;
            // Selected cards tint the container at 22% alpha of the selection colour.
            long containerColor = isSelected ? y0.q_2.b(0.22F, AppColorsKt.ACCENT) : AppColorsKt.SURFACE;
            long j = AppColorsKt.TEXT_PRIMARY;
            d4.o_2 cardColors = d4.p_2.b(containerColor, isSelected ? AppColorsKt.ACCENT : AppColorsKt.TEXT_PRIMARY, j, AppColorsKt.TEXT_PRIMARY, 0L, 0L, composer, 3456, 240);
            d4.n_2 cardBorder = d4.p_2.a(null, new d4.c_2(w.v_2.a(Shapes.rawButtonShape, AppColorsKt.OUTLINE), J.f_2.a(cornerRadius), 2), null, composer, 29);
            // Cards grow to 1.06 times their size when focused.
            d4.r_2 scaleSpec = d4.p_2.d(29, 1.06F);
            l0.g_2 composableLambda = l0.h_2.d(299105245, new CategoryOptionContent(0, vodClassicCategoryOption, mutableState), composer);
            R6.a_2.f(vodClassicCategoryOption.onClick, focusModifier, false, cardShapes, cardColors, cardBorder, scaleSpec, null, vodClassicCategoryOption.onLongClick, composableLambda, composer, 0, 388);
            composer.p(false);
        } else {
            composer.V();
        }
        return kotlin.Unit.INSTANCE;
    }
}
