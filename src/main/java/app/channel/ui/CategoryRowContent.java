package app.channel.ui;

import C.v0_2;

import app.brarevel.domain.model.Category;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Content of the row that lays out a category and its slot lambdas in a full-width row, centered
 * on the vertical axis.
 */
public final class CategoryRowContent implements Function2 {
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
    public final Function0 dividerSlot;
    public final d0.X expandedState;
    public final Function1 onRefresh;

    public CategoryRowContent(Function1 onRefresh, Category category, Function0 titleSlot, Function0 subtitleSlot, boolean selected, Function0 actionSlot, Function0 iconSlot, Function0 badgeSlot, Function0 trailingSlot, Function0 leadingSlot, Function0 contentSlot, Function0 footerSlot, Function0 extraSlot, Function0 dividerSlot, d0.X expandedState) {
        this.onRefresh = onRefresh;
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
        this.dividerSlot = dividerSlot;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        d0.q_2 composer = (d0.q_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Mask 3 covers the forced flag and the "unchanged" flag; the value 2 alone means nothing
        // changed, so composition is skipped.
        if (composer.S(changed & 1, (changed & 3) != 2)) {
            r0.p_2 modifier = v0_2.e(r0.m_2.b, 1.0f);
            r0.h_2 verticalAlignment = r0.c_2.q;
            d0.X mutableState = this.expandedState;
            // The CategoryLayout lambda is keyed so that recomposition reuses it; it captures the
            // same slots and the expanded state.
            C.c_2.a(modifier, verticalAlignment, l0.h_2.d(-1898733771, new CategoryLayout(this.onRefresh, this.category, this.titleSlot, this.subtitleSlot, this.selected, this.actionSlot, this.iconSlot, this.badgeSlot, this.trailingSlot, this.leadingSlot, this.contentSlot, this.footerSlot, this.extraSlot, this.dividerSlot, mutableState), composer), composer, 3126, 4);
        } else {
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
