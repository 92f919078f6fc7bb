/*
 * Stores every argument of one ContentSection.MovieCard call so the card can be composed again
 * from the stored values alone. invoke ignores its int argument. It sets bit 0 on flags0 before
 * updateChangedFlags and passes flags1 unchanged as the last argument.
 */
package app.chip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.brarevel.domain.model.Movie;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Deferred call to ContentSection.MovieCard. The three booleans are focused, selected and enabled,
 * in that order, followed by width and height.
 */
public final class MovieItemContent implements Function2 {
    public final Movie movie;
    public final Function0 onClick;
    public final Modifier style;
    public final Function0 onLongClick;
    public final boolean focused;
    public final boolean selected;
    public final boolean enabled;
    /**
     * Passed together with height as MovieCard's two float arguments, just before the Composer.
     */
    public final float width;
    public final float height;
    /**
     * Changed flags from the original call. A fresh copy with bit 0 set is computed on every
     * invoke.
     */
    public final int flags0;
    public final int flags1;

    public MovieItemContent(Movie movie, Function0 voidAction, Modifier modifier, Function0 voidAction2, boolean z, boolean z2, boolean z3, float f, float f2, int i, int i2) {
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

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerA = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing 1 into the stored flags sets the lowest bit before updateChangedFlags, while
        // flags0 itself stays unchanged.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags0 | 1);
        float height = this.height;
        int i = this.flags1;
        ContentSection.INSTANCE.MovieCard(this.movie, this.onClick, this.style, this.onLongClick, this.focused, this.selected, this.enabled, this.width, height, composerA, changed, i);
        return Unit.INSTANCE;
    }
}
