/*
 * Lays out a category row as a full-width BoxWithConstraints with centre alignment. Its content is
 * a remembered composable lambda that wraps CategoryLayout. The constructor captures a refresh
 * callback, the category, a selected flag, eleven Function0 slots and an expanded MutableState,
 * and invoke hands each one unchanged to CategoryLayout. The row's content is therefore built
 * there, while this class only builds the container and decides whether to skip.
 */
package app.channel.ui;

import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import app.brarevel.domain.model.Category;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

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
    public final MutableState expandedState;
    public final Function1 onRefresh;

    public CategoryRowContent(Function1 onRefresh, Category category, Function0 titleSlot, Function0 subtitleSlot, boolean selected, Function0 actionSlot, Function0 iconSlot, Function0 badgeSlot, Function0 trailingSlot, Function0 leadingSlot, Function0 contentSlot, Function0 footerSlot, Function0 extraSlot, Function0 dividerSlot, MutableState expandedState) {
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
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // reports skipping. For example, changed 2 with skipping true jumps to skipToGroupEnd,
        // while changed 3, or skipping false, always rebuilds the box.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            Alignment verticalAlignment = Alignment.Companion.getCenter();
            MutableState mutableState = this.expandedState;
            // rememberComposableLambda keys the content under a fixed integer with tracking on.
            // Each run of this body passes a new CategoryLayout that holds this instance's current
            // fields.
            BoxWithConstraintsKt.BoxWithConstraints(modifier, verticalAlignment, false, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-1898733771, true, new CategoryLayout(this.onRefresh, this.category, this.titleSlot, this.subtitleSlot, this.selected, this.actionSlot, this.iconSlot, this.badgeSlot, this.trailingSlot, this.leadingSlot, this.contentSlot, this.footerSlot, this.extraSlot, this.dividerSlot, mutableState), composer, 54), composer, 3126, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
