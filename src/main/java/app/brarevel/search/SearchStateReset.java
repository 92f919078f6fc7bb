/*
 * Action that puts eight states back to fixed values whatever they held before: $query and $error
 * become FALSE and the other six become null.
 */
package app.brarevel.search;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class SearchStateReset implements kotlin.jvm.functions.Function0 {
    public final MutableState $error;
    public final MutableState $expanded;
    public final MutableState $filter;
    public final MutableState $loading;
    public final MutableState $page;
    public final MutableState $query;
    public final MutableState $results;
    public final MutableState $selected;

    public SearchStateReset(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8) {
        this.$query = mutableState;
        this.$results = mutableState2;
        this.$page = mutableState3;
        this.$loading = mutableState4;
        this.$expanded = mutableState5;
        this.$error = mutableState6;
        this.$selected = mutableState7;
        this.$filter = mutableState8;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // No value written depends on the current state, so calling this twice has the same result
        // as calling it once.
        this.$query.setValue(Boolean.FALSE);
        // After these null writes, readers of the six states must handle null.
        this.$results.setValue(null);
        this.$page.setValue(null);
        this.$loading.setValue(null);
        this.$expanded.setValue(null);
        this.$error.setValue(Boolean.FALSE);
        this.$selected.setValue(null);
        this.$filter.setValue(null);
        return Unit.INSTANCE;
    }
}
