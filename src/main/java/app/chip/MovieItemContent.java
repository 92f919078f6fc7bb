package app.chip;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerKt;
import app.compose.ui.Modifier2;
import app.brarevel.domain.model.Movie;
import app.functions.Function2;
import app.functions.VoidAction;
import app.util.Unit;

/**
 * Deferred call to ProviderType3.MovieItem. The three booleans are focused, selected and enabled,
 * in that order, followed by width and height.
 */
public final class MovieItemContent implements Function2 {
    public final Movie movie;
    public final VoidAction onClick;
    public final Modifier2 style;
    public final VoidAction onLongClick;
    public final boolean focused;
    public final boolean selected;
    public final boolean enabled;
    public final float width;
    public final float height;
    public final int flags0;
    public final int flags1;

    public MovieItemContent(Movie movie, VoidAction voidAction, Modifier2 modifier, VoidAction voidAction2, boolean z, boolean z2, boolean z3, float f, float f2, int i, int i2) {
        this.movie = movie;
        this.onClick = voidAction;
        this.style = modifier;
        this.onLongClick = voidAction2;
        this.focused = z;
        this.selected = z2;
        this.enabled = z3;
        this.width = f;
        this.height = f2;
        this.flags0 = i;
        this.flags1 = i2;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerA = (Composer) obj;
        ((Number) obj2).intValue();
        // flags0 | 1 is recomputed on every invocation rather than stored, so the captured flags
        // stay as given.
        int changed = ComposerKt.updateChangedFlags(this.flags0 | 1);
        float height = this.height;
        int i = this.flags1;
        ProviderType3.MovieItem(this.movie, this.onClick, this.style, this.onLongClick, this.focused, this.selected, this.enabled, this.width, height, composerA, changed, i);
        return Unit.INSTANCE;
    }
}
