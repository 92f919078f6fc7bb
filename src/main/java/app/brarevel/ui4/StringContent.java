/*
 * Replays one LabelRow call for the Compose runtime, passing the stored title and two ints, the
 * Composer, and a flag word rebuilt from the saved changed value.
 */
package app.brarevel.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringContent implements Function2 {
    public final String $title;
    public final int $$default;
    public final int $second;
    public final int $$changed;

    /**
     * The title is the last constructor argument but the first one given to LabelRow; first and
     * second keep their order after it.
     */
    public StringContent(int first, int second, int changed, String title) {
        this.$title = title;
        this.$$default = first;
        this.$second = second;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int $dirty = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        int i = $$default;
        int second = this.$second;
        FloatFormatter.LabelRow(this.$title, i, second, composer, $dirty);
        return Unit.INSTANCE;
    }
}
