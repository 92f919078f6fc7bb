/*
 * Click action that hands the captured string $value to $onClick each time it runs; both kinds do
 * exactly the same thing, so kind has no effect on the result.
 */
package app.brarevel.search;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SearchClickAction implements kotlin.jvm.functions.Function0 {

    // selects which of the merged lambda bodies runs
    public final int kind;
    public final Function1 $onClick;
    /**
     * Fixed at construction, so repeated clicks always report the same string.
     */
    public final String $value;

    public SearchClickAction(Function1 function1, String str, int i) {
        this.kind = i;
        this.$onClick = function1;
        this.$value = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.$onClick.invoke(this.$value);
                return Unit.INSTANCE;
            default:
                this.$onClick.invoke(this.$value);
                return Unit.INSTANCE;
        }
    }
}
