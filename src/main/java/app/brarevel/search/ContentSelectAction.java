/*
 * Click action shared by four kinds of content tile. Kinds 0, 1 and 2 handle a Series, a Movie or
 * a Channel the same way: when $isSelected is set, the item goes into $selectedState and
 * $visibleState becomes TRUE; otherwise the item is handed to $onSelect as a Function1. Every
 * other kind treats $item as a FocusRequester and $onSelect as an optional
 * SoftwareKeyboardController.
 */
package app.brarevel.search;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.Movie;
import app.brarevel.domain.model.Series;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ContentSelectAction implements kotlin.jvm.functions.Function0 {

    // selects which of the merged lambda bodies runs
    public final int kind;
    /**
     * Fixed at construction, so each instance always takes the same branch of its kind.
     */
    public final boolean $isSelected;
    /**
     * Its type must match kind: a Movie under kind 0 would fail the Series cast with a
     * ClassCastException.
     */
    public final Object $item;
    /**
     * Cast to Function1 in kinds 0 to 2, and to a SoftwareKeyboardController that may be null in
     * the default branch.
     */
    public final Object $onSelect;
    public final MutableState $selectedState;
    public final MutableState $visibleState;

    public ContentSelectAction(boolean z, Object obj, Object obj2, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.$isSelected = z;
        this.$item = obj;
        this.$onSelect = obj2;
        this.$selectedState = mutableState;
        this.$visibleState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                boolean z = this.$isSelected;
                Series series = (Series) this.$item;
                if (z) {
                    this.$selectedState.setValue(series);
                    this.$visibleState.setValue(Boolean.TRUE);
                } else {
                    ((Function1) this.$onSelect).invoke(series);
                }
                return Unit.INSTANCE;
            case 1:
                boolean z2 = this.$isSelected;
                Movie movie = (Movie) this.$item;
                if (z2) {
                    this.$selectedState.setValue(movie);
                    this.$visibleState.setValue(Boolean.TRUE);
                } else {
                    ((Function1) this.$onSelect).invoke(movie);
                }
                return Unit.INSTANCE;
            case 2:
                boolean z3 = this.$isSelected;
                Channel channel = (Channel) this.$item;
                if (z3) {
                    this.$selectedState.setValue(channel);
                    this.$visibleState.setValue(Boolean.TRUE);
                } else {
                    ((Function1) this.$onSelect).invoke(channel);
                }
                return Unit.INSTANCE;
            // Kind 3 sets both states to TRUE when selected; otherwise it requests focus on $item (a
            // FocusRequester) and hides the keyboard through $onSelect, when there is one.
            default:
                if (this.$isSelected) {
                    MutableState mutableState = this.$selectedState;
                    Boolean b = Boolean.TRUE;
                    mutableState.setValue(b);
                    this.$visibleState.setValue(b);
                } else {
                    ((androidx.compose.ui.focus.FocusRequester) this.$item).requestFocus();
                    SoftwareKeyboardController dismissHandle = (SoftwareKeyboardController) this.$onSelect;
                    // With no controller, focus is still requested and only the hide step is left
                    // out.
                    if (dismissHandle != null) {
                        dismissHandle.hide();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
