/*
 * Forwards a stored category, a selected flag and ten Function0 slots to
 * CategoryOptionsDialogs.INSTANCE.CategoryOptionsDialog whenever it is invoked as a two-argument
 * function with a Compose Composer. Every value is captured once in the constructor and read
 * unchanged on each call, so one instance can be invoked repeatedly and always passes the same
 * arguments.
 */
package app.channel.ui;

import app.brarevel.domain.model.Category;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CategoryListContent implements Function2 {
    public final Category category;
    public final Function0 titleSlot;
    public final Function0 subtitleSlot;
    public final boolean selected;
    public final Function0 actionSlot;
    public final Function0 iconSlot;
    public final Function0 badgeSlot;
    public final Function0 trailingSlot;
    public final Function0 leadingSlot;
    public final Function0 contentSlot;
    public final Function0 footerSlot;
    public final Function0 extraSlot;
    /**
     * Passed through unchanged as the last argument of CategoryOptionsDialog on every invoke.
     */
    public final int changedBits;

    public CategoryListContent(Category category, Function0 titleSlot, Function0 subtitleSlot, boolean selected, Function0 actionSlot, Function0 iconSlot, Function0 badgeSlot, Function0 trailingSlot, Function0 leadingSlot, Function0 contentSlot, Function0 footerSlot, Function0 extraSlot, int flags, int changedBits) {
        this.category = category;
        this.titleSlot = titleSlot;
        this.subtitleSlot = subtitleSlot;
        this.selected = selected;
        this.actionSlot = actionSlot;
        this.iconSlot = iconSlot;
        this.badgeSlot = badgeSlot;
        this.trailingSlot = trailingSlot;
        this.leadingSlot = leadingSlot;
        this.contentSlot = contentSlot;
        this.footerSlot = footerSlot;
        this.extraSlot = extraSlot;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        CategoryOptionsDialogs.INSTANCE.CategoryOptionsDialog(this.category, this.titleSlot, this.subtitleSlot, this.selected, this.actionSlot, this.iconSlot, this.badgeSlot, this.trailingSlot, this.leadingSlot, this.contentSlot, this.footerSlot, this.extraSlot, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.changedBits);
        return Unit.INSTANCE;
    }
}
