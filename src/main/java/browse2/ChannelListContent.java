/*
 * Draws one lazy-list entry. It fetches the VodClassicCategoryOption at the given index, remembers
 * a per-option boolean state, and wraps a CategoryOptionContent lambda in a TV clickable Surface.
 * The Surface's actions come from the option, and its colours follow whether the option is
 * selected. A dirty-flag check first decides whether the body may be skipped.
 */
package browse2;

import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.runtime.MutableState;

import app.channel.ui.GuideCallbacks;

import app.brarevel.ui.theme.AppColorsKt;
import h5.Shapes;
import app.brarevel.compose.ComposerCallsKt;
import androidx.tv.material3.ClickableSurfaceDefaults;

import java.util.List;

public final class ChannelListContent implements kotlin.jvm.functions.Function4 {

    public final List items;

    public ChannelListContent(List list) {
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        int changedFlags = ((Number) obj4).intValue();
        // Recompute the dirty flags for the scope and index arguments.
        int dirty;
        // Mask 6 covers itemScope's two flag bits. If the caller supplied none, the composer
        // decides, and dirty records 4 for changed or 2 for unchanged.
        if ((changedFlags & 6) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        // Mask 48 does the same for index, recording 32 for changed or 16 for unchanged.
        if ((changedFlags & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Mask 147 keeps bits 1, 2, 16 and 128. The body is skipped only when these equal 146 and
        // the composer allows skipping; 146 means both arguments are unchanged, bit 128 is set and
        // the force bit 1 is clear. With input flags 0 and nothing changed, dirty is 18, so the
        // body still runs.
        if ((dirty & 147) != 146 || !composer.getSkipping()) {
            VodClassicCategoryOption vodClassicCategoryOption = (VodClassicCategoryOption) items.get(index);
            composer.startReplaceGroup(-644620935);
            boolean changed = composer.changed(vodClassicCategoryOption.getKey());
            Object rememberedValue = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // Keying on the option's key resets the state to false when a different option lands
            // in this slot, so state does not carry over between options.
            if (changed || rememberedValue == empty) {
                rememberedValue = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedValue);
            }
            MutableState mutableState = (MutableState) rememberedValue;
            androidx.compose.ui.Modifier fillMaxWidth = SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
            boolean changed2 = composer.changed(mutableState);
            Object rememberedValue2 = composer.rememberedValue();
            // The focus callback is rebuilt only when the state object changes, so it always
            // refers to the current state.
            if (changed2 || rememberedValue2 == empty) {
                rememberedValue2 = new GuideCallbacks(mutableState, 3);
                composer.updateRememberedValue(rememberedValue2);
            }
            androidx.compose.ui.Modifier focusModifier = androidx.compose.ui.focus.FocusChangedModifierKt.onFocusChanged(fillMaxWidth, (kotlin.jvm.functions.Function1) rememberedValue2);
            float cornerRadius = 14;
            androidx.compose.foundation.shape.RoundedCornerShape create = ComposerCallsKt.roundedShape(cornerRadius);
            androidx.tv.material3.ClickableSurfaceShape cardShapes = new androidx.tv.material3.ClickableSurfaceShape(create, create, create, create, create);
            boolean isSelected = vodClassicCategoryOption.isSelected();
            // A selected option gets the accent at 22% alpha behind accent-coloured content. Other
            // options use the plain surface with primary text, and focus switches the container to
            // SURFACE_FOCUSED.
            long containerColor = isSelected ? ComposerCallsKt.alphaOf(0.22F, AppColorsKt.ACCENT) : AppColorsKt.SURFACE;
            long j = AppColorsKt.SURFACE_FOCUSED;
            androidx.tv.material3.ClickableSurfaceColors cardColors = ClickableSurfaceDefaults.INSTANCE.colors(containerColor, isSelected ? AppColorsKt.ACCENT : AppColorsKt.TEXT_PRIMARY, j, AppColorsKt.TEXT_PRIMARY, 0L, 0L, 0L, 0L, composer, 3456, 240);
            androidx.tv.material3.ClickableSurfaceBorder cardBorder = ClickableSurfaceDefaults.INSTANCE.border(null, new androidx.tv.material3.Border(ComposerCallsKt.borderStroke(Shapes.rawButtonShape, AppColorsKt.OUTLINE), ComposerCallsKt.roundedShape(cornerRadius)), null, null, null, composer, 0, 29);
            // Only the focused scale differs, growing the surface by 6%; every other state stays
            // at 1.0.
            androidx.tv.material3.ClickableSurfaceScale scaleSpec = ClickableSurfaceDefaults.INSTANCE.scale(1.0F, 1.06F, 1.0F, 1.0F, 1.0F);
            Object composableLambda = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(299105245, true, new CategoryOptionContent(0, vodClassicCategoryOption, mutableState), composer, 54);
            androidx.tv.material3.SurfaceKt.Surface(vodClassicCategoryOption.getOnClick(), focusModifier, vodClassicCategoryOption.getOnLongClick(), true, cardShapes, cardColors, scaleSpec, cardBorder, ClickableSurfaceDefaults.INSTANCE.glow(androidx.tv.material3.Glow.Companion.getNone(), androidx.tv.material3.Glow.Companion.getNone(), androidx.tv.material3.Glow.Companion.getNone()), null, (kotlin.jvm.functions.Function3) composableLambda, composer, 0, 0, 0);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
