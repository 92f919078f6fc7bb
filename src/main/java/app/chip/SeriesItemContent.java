/*
 * Stores every argument of one ContentSection.SeriesCard call so the card can be composed again
 * later. invoke ignores its int argument. It sets bit 0 on flags0 before updateChangedFlags and
 * passes flags1 unchanged as the final int.
 */
package app.chip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.brarevel.domain.model.Series;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Deferred call to ContentSection.SeriesCard. posterUrl sits between focused and enabled, and
 * invoke must keep that position.
 */
public final class SeriesItemContent implements Function2 {
    public final Series series;
    public final Function0 onClick;
    public final Modifier style;
    public final Function0 onLongClick;
    public final boolean focused;
    public final String posterUrl;
    public final boolean enabled;
    public final boolean selected;
    public final float width;
    public final float height;
    /**
     * Changed flags from the original call. Bit 0 is set on them at every invoke.
     */
    public final int flags0;
    /**
     * Passed through to SeriesCard as the last int.
     */
    public final int flags1;

    public SeriesItemContent(Series series, Function0 voidAction, Modifier modifier, Function0 voidAction2, boolean z, String str, boolean z2, boolean z3, float f, float f2, int i, int i2) {
        this.series = series;
        this.onClick = voidAction;
        this.style = modifier;
        this.onLongClick = voidAction2;
        this.focused = z;
        this.posterUrl = str;
        // Filled from the constructor's seventh parameter. selected comes from the eighth
        // parameter, and invoke passes them in that same order.
        this.enabled = z2;
        this.selected = z3;
        this.width = f;
        this.height = f2;
        this.flags0 = i;
        this.flags1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerA = (Composer) obj;
        ((Number) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags0 | 1);
        float height = this.height;
        int i = this.flags1;
        // SeriesCard receives three int values after the Composer: the recomputed changed flags, a
        // constant 0, then flags1. Dropping the constant 0 would shift flags1 into the wrong
        // position.
        ContentSection.INSTANCE.SeriesCard(this.series, this.onClick, this.style, this.onLongClick, this.focused, this.posterUrl, this.enabled, this.selected, this.width, height, composerA, changed, 0, i);
        return Unit.INSTANCE;
    }
}
