package app.guide;

import app.chip.CallbackAction;
import app.brarevel.domain.model.Category;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import app.brarevel.ui.theme.AppColorsKt;

/**
 * Lazy grid item that draws one category button. It shows selection and lock state, and ties the
 * focus requester to the first selected category.
 */
public final class CategoryGridItem implements Function4 {

    public final List categories;
    public final long selectedId;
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
        // Bits 1 and 2 (value 6) say whether the scope is already known; if not, they are filled
        // in from a change check, 4 for changed and 2 for unchanged.
        if ((flags & 6) == 0) {
            flags |= composer.f(lazyItemScope) ? 4 : 2;
        }
        // Same for the index in bits 4 and 5 (value 48).
        if ((flags & 48) == 0) {
            flags |= composer.d(index) ? 32 : 16;
        }
        boolean isLocked = true;
        // Value 147 masks the changed and force bits. When the result equals 146, nothing has
        // changed and the item is skipped.
        if (composer.S(flags & 1, (flags & 147) != 146)) {
            // The index must be within the categories list, or get throws.
            Category category = (Category) this.categories.get(index);
            composer.b0(2000818620);
            boolean isSelected = category.getId() == this.selectedId;
            int mode = this.position;
            // only modes 1 and 2 mark adult or user-protected categories as locked
            if (1 > mode || mode >= 3 || (!category.isAdult() && !category.isUserProtected())) {
                isLocked = false;
            }
            // With no selected categories this is null, and no item receives the focus requester.
            Category firstSelected = (Category) kotlin.collections.CollectionsKt.K0(this.selectedCategories);
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion.b;
            if (firstSelected != null && category.getId() == firstSelected.getId()) {
                modifier = w0.d_2.k(modifier, this.repository);
            }
            // Selected items use the primary color at 18% alpha for the container and at 22% for
            // the focused state, with primary outlines. The rest use disabled and outline colors.
            d4.o_2 colors = androidx.tv.material3.ClickableSurfaceDefaults.b(isSelected ? androidx.compose.ui.graphics.Color.b(0.18f, AppColorsKt.ACCENT) : AppColorsKt.CARD_BACKGROUND, isSelected ? AppColorsKt.ACCENT : AppColorsKt.OUTLINE, isSelected ? androidx.compose.ui.graphics.Color.b(0.22f, AppColorsKt.ACCENT) : AppColorsKt.CARD_BACKGROUND, isSelected ? AppColorsKt.ACCENT : AppColorsKt.OUTLINE, 0L, 0L, composer, 0, 240);
            d4.r_2 elevation = androidx.tv.material3.ClickableSurfaceDefaults.d(29, 1.0f);
            androidx.compose.foundation.shape.RoundedCornerShape cornerShape = androidx.compose.foundation.shape.RoundedCornerShapeKt.a(14.0f);
            androidx.tv.material3.ClickableSurfaceShape shape = new androidx.tv.material3.ClickableSurfaceShape(cornerShape, cornerShape, cornerShape, cornerShape, cornerShape);
            d4.n_2 buttonBorder = androidx.tv.material3.ClickableSurfaceDefaults.a(null, new androidx.tv.material3.Border(w.v_2.a(2, AppColorsKt.ACCENT), androidx.compose.foundation.shape.RoundedCornerShapeKt.a(14.0f), 2), null, composer, 29);
            kotlin.jvm.functions.Function1 function1 = this.onSelect;
            // The click lambda is rebuilt only when the callback or category changes; otherwise
            // the one stored in the composer is reused.
            boolean inputsChanged = composer.f(function1) | composer.h(category);
            Object onClick = composer.P();
            if (inputsChanged || onClick == androidx.compose.runtime.Composer.Companion.a) {
                onClick = new CallbackAction(4, function1, category);
                composer.m0(onClick);
            }
            R6.a_2.f((Function0) onClick, modifier, false, shape, colors, buttonBorder, elevation, null, null, androidx.compose.runtime.internal.ComposableLambdaKt.d(-119321648, new ModeOptionLambda(category, isSelected, isLocked), composer), composer, 0, 900);
            composer.p(false);
        } else {
            // Skipped recomposition keeps the last emitted content.
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
