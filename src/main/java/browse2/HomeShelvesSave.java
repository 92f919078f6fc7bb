package browse2;

import androidx.compose.runtime.MutableState;

import app.brarevel.dashboard.HomeViewModel;

import java.util.List;

/**
 * Case 3 of the R8-merged {@link DispatchLambda}, moved here: the home shelf dialog's save, which stores the
 * shelves through the view model and closes the dialog.
 */
public final class HomeShelvesSave implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public HomeShelvesSave(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object input) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
                case 3:
                    {
                        List shelves = (List) input;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shelves, "shelves");
                        HomeViewModel viewModel = (HomeViewModel) target;
                        // Saving runs in the view model's scope, so the dialog flag can be cleared
                        // without waiting for the save.
                        viewModel.updateHomeDashboardShelves(shelves);
                        ((MutableState) argument).setValue(Boolean.FALSE);
                        return unit;
                    }
                default:
                    return unit;
        }
    }
}
