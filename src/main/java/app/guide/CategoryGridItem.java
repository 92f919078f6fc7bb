/*
 * Draws one category tile of a lazy list for a given index. It looks up the category and treats it
 * as selected when its id equals selectedId, and as locked according to position. It gives the
 * focus requester to the first selected category's tile and renders a TV Surface whose colors and
 * border follow selection. Clicks go through a remembered CallbackAction carrying onSelect and the
 * category; ModeOptionLambda supplies the tile body.
 */
package app.guide;

import app.chip.CallbackAction;
import app.brarevel.domain.model.Category;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import app.brarevel.ui.theme.AppColorsKt;
import app.brarevel.compose.ComposerCallsKt;

public final class CategoryGridItem implements Function4 {

    public final List categories;
    public final long selectedId;
    /**
     * Mode value checked against the range 1 to 2 to decide whether protected categories show as
     * locked.
     */
    public final int position;
    public final List selectedCategories;
    public final androidx.compose.ui.focus.FocusRequester repository;
    public final kotlin.jvm.functions.Function1 onSelect;

    public CategoryGridItem(List categories, long selectedId, int position, List selectedCategories, androidx.compose.ui.focus.FocusRequester focusRequester, kotlin.jvm.functions.Function1 onSelect) {
        this.categories = categories;
        this.selectedId = selectedId;
        this.position = position;
        this.selectedCategories = selectedCategories;
        this.repository = focusRequester;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.lazy.LazyItemScope lazyItemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        int flags = ((Number) obj4).intValue();
        // When the caller left bits 2 and 4 clear, the scope is checked here: 4 means changed and
        // 2 means unchanged. Bits 32 and 16 do the same for the index just below.
        if ((flags & 6) == 0) {
            flags |= composer.changed(lazyItemScope) ? 4 : 2;
        }
        if ((flags & 48) == 0) {
            flags |= composer.changed(index) ? 32 : 16;
        }
        boolean isLocked = true;
        // Skipping needs bits 2, 16 and 128 set, bit 1 clear and the composer allowing skips.
        // Incoming 128 plus an unchanged scope and index gives 146, and 146 & 147 = 146, so the
        // group is skipped; incoming 0 gives 18 and always composes.
        if ((flags & 147) != 146 || !composer.getSkipping()) {
            Category category = (Category) this.categories.get(index);
            composer.startReplaceGroup(2000818620);
            boolean isSelected = category.getId() == this.selectedId;
            int mode = this.position;
            // only modes 1 and 2 mark adult or user-protected categories as locked
            if (1 > mode || mode >= 3 || (!category.isAdult() && !category.isUserProtected())) {
                isLocked = false;
            }
            // With an empty selectedCategories no tile gets the focus requester; otherwise only
            // the tile whose id matches the first entry does.
            Category firstSelected = (Category) kotlin.collections.CollectionsKt.firstOrNull(this.selectedCategories);
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
            if (firstSelected != null && category.getId() == firstSelected.getId()) {
                modifier = androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(modifier, this.repository);
            }
            // Selected tiles use the accent at alpha 0.18 and 0.22 for the two container slots and
            // the plain accent for content; others use card background and outline. Mask 240 (bits
            // 4 to 7) covers the four trailing 0L colors, leaving them at library defaults.
            androidx.tv.material3.ClickableSurfaceColors colors = androidx.tv.material3.ClickableSurfaceDefaults.INSTANCE.colors(isSelected ? ComposerCallsKt.alphaOf(0.18f, AppColorsKt.ACCENT) : AppColorsKt.CARD_BACKGROUND, isSelected ? AppColorsKt.ACCENT : AppColorsKt.OUTLINE, isSelected ? ComposerCallsKt.alphaOf(0.22f, AppColorsKt.ACCENT) : AppColorsKt.CARD_BACKGROUND, isSelected ? AppColorsKt.ACCENT : AppColorsKt.OUTLINE, 0L, 0L, 0L, 0L, composer, 0, 240);
            androidx.tv.material3.ClickableSurfaceScale elevation = androidx.tv.material3.ClickableSurfaceDefaults.INSTANCE.scale(1.0f, 1.0f, 1.0f, 1.0f, 1.0f);
            androidx.compose.foundation.shape.RoundedCornerShape cornerShape = ComposerCallsKt.roundedShape(14.0f);
            androidx.tv.material3.ClickableSurfaceShape shape = new androidx.tv.material3.ClickableSurfaceShape(cornerShape, cornerShape, cornerShape, cornerShape, cornerShape);
            // Only the second border slot gets a 2-wide accent stroke with the same 14 radius;
            // mask 29 leaves the other slots at defaults.
            androidx.tv.material3.ClickableSurfaceBorder buttonBorder = androidx.tv.material3.ClickableSurfaceDefaults.INSTANCE.border(null, new androidx.tv.material3.Border(ComposerCallsKt.borderStroke(2, AppColorsKt.ACCENT), ComposerCallsKt.roundedShape(14.0f)), null, null, null, composer, 0, 29);
            kotlin.jvm.functions.Function1 function1 = this.onSelect;
            boolean inputsChanged = composer.changed(function1) | composer.changedInstance(category);
            Object onClick = composer.rememberedValue();
            // The click callback is rebuilt only when onSelect or the category instance changes,
            // or when nothing is remembered yet, so recomposition reuses one object.
            if (inputsChanged || onClick == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                onClick = new CallbackAction(4, function1, category);
                composer.updateRememberedValue(onClick);
            }
            androidx.tv.material3.SurfaceKt.Surface((Function0) onClick, modifier, null, true, shape, colors, elevation, buttonBorder, androidx.tv.material3.ClickableSurfaceDefaults.INSTANCE.glow(androidx.tv.material3.Glow.Companion.getNone(), androidx.tv.material3.Glow.Companion.getNone(), androidx.tv.material3.Glow.Companion.getNone()), null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-119321648, true, new ModeOptionLambda(category, isSelected, isLocked), composer, 54), composer, 0, 0, 0);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
