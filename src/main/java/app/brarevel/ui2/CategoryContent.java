/*
 * Holds one category row's data and callbacks so the row can be drawn again later. When the
 * runtime invokes it with a composer, it calls LiveTvScreens.CategoryRow with exactly the captured
 * values. The fields are fixed at construction, so every invocation draws the same category, flags
 * and handlers until a new instance takes this one's place.
 */
package app.brarevel.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;
import app.brarevel.domain.model.Category;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CategoryContent implements Function2 {

    public final Category category;

    public final boolean isHidden;

    public final boolean isFocused;

    public final boolean isSelected;

    public final FocusRequester listState;

    public final Function0 onToggleFavorite;

    public final Function0 onPlay;

    public final Function0 onEdit;

    public final Function0 onDelete;

    public final Function0 onShare;

    /**
     * The only callback that takes an argument, and it is passed last to CategoryRow.
     */
    public final Function1 onDismiss;
    public CategoryContent(Category category, boolean isHidden, boolean isFocused, boolean isSelected, FocusRequester listState, Function0 onToggleFavorite, Function0 onPlay, Function0 onEdit, Function0 onDelete, Function0 onShare, Function1 onDismiss, int changed) {
        this.category = category;
        this.isHidden = isHidden;
        this.isFocused = isFocused;
        this.isSelected = isSelected;
        this.listState = listState;
        this.onToggleFavorite = onToggleFavorite;
        this.onPlay = onPlay;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onShare = onShare;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer)p1;
        ((Number)p2).intValue();
        // The flags handed to the row come from updateChangedFlags applied to the constant 1,
        // independent of the second argument.
        final int $changed = RecomposeScopeImplKt.updateChangedFlags(1);
        LiveTvScreens.CategoryRow(category, isHidden, isFocused, isSelected, listState, onToggleFavorite, onPlay, onEdit, onDelete, onShare, onDismiss, $composer, $changed);
        return Unit.INSTANCE;
    }
}
