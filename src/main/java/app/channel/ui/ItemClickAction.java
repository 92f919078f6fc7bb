/*
 * A no-argument click handler that passes a stored item to one of two callbacks. The callback is
 * chosen by a boolean fixed at construction: the double-click callback when it is true, the plain
 * click callback otherwise. $variant only decides how the item is cast: 0 as Category, 1 as Movie,
 * and any other value as Series.
 */
package app.channel.ui;

import app.brarevel.domain.model.Category;
import app.brarevel.domain.model.Movie;
import app.brarevel.domain.model.Series;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    public final int $variant;
    public final boolean $isCategoryDoubleClickEnabled;
    public final Function1 $onCategoryDoubleClick;
    public final Object $item;
    public final Function1 $onCategoryClick;

    /**
     * The boolean is captured here and invoke reads no other state, so switching double-click mode
     * needs a new instance.
     */
    public ItemClickAction(boolean isDoubleClick, Function1 onDoubleClick, Object item, Function1 onClick, int variant) {
        this.$variant = variant;
        this.$isCategoryDoubleClickEnabled = isDoubleClick;
        this.$onCategoryDoubleClick = onDoubleClick;
        this.$item = item;
        this.$onCategoryClick = onClick;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0: {
                boolean isDoubleClick = this.$isCategoryDoubleClickEnabled;
                Category category = (Category) this.$item;
                (isDoubleClick ? this.$onCategoryDoubleClick : this.$onCategoryClick).invoke(category);
                return Unit.INSTANCE;
            }
            case 1: {
                boolean isDoubleClick = this.$isCategoryDoubleClickEnabled;
                Movie movie = (Movie) this.$item;
                (isDoubleClick ? this.$onCategoryDoubleClick : this.$onCategoryClick).invoke(movie);
                return Unit.INSTANCE;
            }
            default: {
                boolean isDoubleClick = this.$isCategoryDoubleClickEnabled;
                Series series = (Series) this.$item;
                (isDoubleClick ? this.$onCategoryDoubleClick : this.$onCategoryClick).invoke(series);
                return Unit.INSTANCE;
            }
        }
    }
}
