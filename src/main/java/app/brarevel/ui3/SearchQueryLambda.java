package app.brarevel.ui3;

import java.util.List;

/**
 * Composable content for the search overlay. All three kind values render the same overlay with
 * the same flags.
 */
public final class SearchQueryLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final boolean enabled;
    public final String query;
    public final List items;
    public final long duration;
    public final Integer selectedIndex;

    public SearchQueryLambda(boolean z, String query, List items, long duration, Integer selectedIndex, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function1 onSelect, int i, int i2) {
        this.kind = i2;
        this.enabled = z;
        this.query = query;
        this.items = items;
        this.duration = duration;
        this.selectedIndex = selectedIndex;
        this.onAction = onAction;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The constant 196609 is the packed flag value passed to the overlay. Changing it
                // alters which arguments are treated as changed.
                PlayerOverlays.SearchOverlay(this.enabled, this.query, this.items, this.duration, this.selectedIndex, this.onAction, this.onSelect, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(196609));
                return kotlin.Unit.INSTANCE;
            case 1:
                PlayerOverlays.SearchOverlay(this.enabled, this.query, this.items, this.duration, this.selectedIndex, this.onAction, this.onSelect, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(196609));
                return kotlin.Unit.INSTANCE;
            default:
                PlayerOverlays.SearchOverlay(this.enabled, this.query, this.items, this.duration, this.selectedIndex, this.onAction, this.onSelect, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(196609));
                return kotlin.Unit.INSTANCE;
        }
    }
}
