/*
 * Closes the multi-view overlay in one of two ways and reports the event. Kind 0 passes false to
 * onSelected and hides the overlay. Any other kind passes null, also clears the view model's
 * selection, and then hides the overlay. Both paths send "multi_view" to onAnalytics last, after
 * the state changes.
 */
package app.brarevel.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MultiViewAction implements Function0 {

    public final int kind;

    public final Function1 onSelected;

    public final HomeViewModel viewModel;

    public final Function1 onAnalytics;
    public MultiViewAction(Function1 onSelected, HomeViewModel viewModel, Function1 onAnalytics, int kind) {
        this.kind = kind;
        this.onSelected = onSelected;
        this.viewModel = viewModel;
        this.onAnalytics = onAnalytics;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onSelected.invoke(Boolean.FALSE);
                this.viewModel.hideOverlay();
                this.onAnalytics.invoke("multi_view");
                return Unit.INSTANCE;
            default:
                this.onSelected.invoke(null);
                this.viewModel.clearSelection();
                this.viewModel.hideOverlay();
                this.onAnalytics.invoke("multi_view");
                return Unit.INSTANCE;
        }
    }
}
