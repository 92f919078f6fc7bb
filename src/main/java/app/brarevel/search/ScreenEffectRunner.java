package app.brarevel.search;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.List;

/**
 * Composable lambda: kind 0 renders MovieList, any other kind SeriesList, with the same four
 * captured arguments.
 */
public final class ScreenEffectRunner implements kotlin.jvm.functions.Function2 {

    // selects which of the merged lambda bodies runs
    public final int kind;
    public final List $items;
    public final Function2 $onDismiss;
    public final Function1 $onSelect;
    public final Function1 repository;

    public ScreenEffectRunner(List list, Function1 function1, Function2 function2, Function1 function12, int i, int i2) {
        this.kind = i2;
        this.$items = list;
        this.repository = function1;
        this.$onDismiss = function2;
        this.$onSelect = function12;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer otherComposer2 = (androidx.compose.runtime.Composer) obj;
                // Both branches pass the same fixed flag value 3073 to the composable.
                int i = d0.r_2.K(3073);
                SearchScreenKt.MovieList(this.$items, this.repository, this.$onDismiss, this.$onSelect, otherComposer2, i);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer otherComposer3 = (androidx.compose.runtime.Composer) obj;
                int i = d0.r_2.K(3073);
                SearchScreenKt.SeriesList(this.$items, this.repository, this.$onDismiss, this.$onSelect, otherComposer3, i);
                return Unit.INSTANCE;
            }
        }
    }
}
