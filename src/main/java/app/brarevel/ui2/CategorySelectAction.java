/*
 * Click handler for a category. It either opens the category in the view model at once or, when
 * confirmation is required, stores the category in pendingCategory and raises a dialog flag.
 */
package app.brarevel.ui2;

import androidx.compose.runtime.MutableState;
import app.brarevel.domain.model.Category;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CategorySelectAction implements Function0 {
    public final boolean ignored;
    public final boolean requiresConfirmation;
    public final Category category;
    public final HomeViewModel viewModel;
    public final MutableState pendingCategory;
    public final MutableState showDialog;

    public CategorySelectAction(boolean ignored, boolean requiresConfirmation, Category category, HomeViewModel viewModel, MutableState pendingCategory, MutableState showDialog) {
        this.ignored = ignored;
        this.requiresConfirmation = requiresConfirmation;
        this.category = category;
        this.viewModel = viewModel;
        this.pendingCategory = pendingCategory;
        this.showDialog = showDialog;
    }

    @Override
    public final Object invoke() {
        if (!this.ignored) {
            Category category = this.category;
            if (this.requiresConfirmation) {
                // The view model is not called on this path, so the category opens only if
                // whatever handles the dialog opens it later.
                this.pendingCategory.setValue(category);
                this.showDialog.setValue(Boolean.TRUE);
            } else {
                // Without confirmation the category opens immediately; when ignored is true
                // neither branch runs and Unit is still returned.
                this.viewModel.openCategory(category);
            }
        }
        return Unit.INSTANCE;
    }
}
