/*
 * Click callback that, when run, either reports a chosen category or asks for the selection to be
 * cleared. It captures the selection flag, the category, both callbacks and the label at
 * construction, and reads them again on each invoke. The variant only picks a switch case: all
 * four cases run the same test and return Unit.
 */
package app.brarevel.home;

import kotlin.Unit;
import app.brarevel.domain.model.Category;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CategoryClickAction implements Function0 {
    public final int variant;
    public final boolean isSelected;
    public final Category category;
    public final Function1 onCategorySelected;
    public final Function1 onClearCategory;
    public final String clearLabel;

    public CategoryClickAction(boolean isSelected, Category category, Function1 onCategorySelected, Function1 onClearCategory, String clearLabel, int variant) {
        this.variant = variant;
        this.isSelected = isSelected;
        this.category = category;
        this.onCategorySelected = onCategorySelected;
        this.onClearCategory = onClearCategory;
        this.clearLabel = clearLabel;
    }

    /**
     * Nothing is mutated during a call, so the same instance can be invoked any number of times
     * with the same outcome.
     */
    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // Both conditions must hold. With isSelected=true and category=null, control falls
                // to the else branch and onClearCategory(clearLabel) runs, so null is never passed
                // to onCategorySelected.
                if (isSelected && category != null) {
                    onCategorySelected.invoke(category);
                } else {
                    onClearCategory.invoke(clearLabel);
                }
                return Unit.INSTANCE;
            case 1:
                if (isSelected && category != null) {
                    onCategorySelected.invoke(category);
                } else {
                    onClearCategory.invoke(clearLabel);
                }
                return Unit.INSTANCE;

            case 2:
                if (isSelected && category != null) {
                    onCategorySelected.invoke(category);
                } else {
                    onClearCategory.invoke(clearLabel);
                }
                return Unit.INSTANCE;

            default:
                if (isSelected && category != null) {
                    onCategorySelected.invoke(category);
                } else {
                    onClearCategory.invoke(clearLabel);
                }
                return Unit.INSTANCE;
        }
    }
}
