/*
 * Replays a DialogAndChipComponents.TitleRow call with the stored title, subtitle, click handler,
 * modifier, three width values and two icon blocks. The stored $$changed bits are ORed with 1 and
 * passed through RuntimeHelpers.updateChangedFlags, while $$default is passed unchanged as the
 * final argument.
 */
package app.channel.ui;

import composable.ComposableBlock;
import core.UnitResult;
import functions.Action2;
import functions.VoidAction;
import runtime.RuntimeHelpers;
import runtime.UiComposer;
import ui.ModifierCompanion;

public final class TitleRowContent implements Action2 {
    public final String $title;
    public final String $subtitle;
    public final VoidAction $onHeaderClick;
    public final ModifierCompanion $modifier;
    public final float $widthDp;
    public final Float $widthTarget;
    public final float $widthVh;
    public final ComposableBlock $leadingIcon;
    public final ComposableBlock $trailingIcon;
    /**
     * Changed bits from the original call; bit 0 is forced on when the call is replayed.
     */
    public final int $$changed;
    public final int $$default;

    public TitleRowContent(String str, String str2, VoidAction voidAction, ModifierCompanion modifierCompanion, float f, Float f2, float f3, ComposableBlock composable, ComposableBlock composable2, int i, int i2) {
        this.$title = str;
        this.$subtitle = str2;
        this.$onHeaderClick = voidAction;
        this.$modifier = modifierCompanion;
        this.$widthDp = f;
        this.$widthTarget = f2;
        this.$widthVh = f3;
        this.$leadingIcon = composable;
        this.$trailingIcon = composable2;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        // Only the composer argument is read; every other input comes from the stored fields.
        UiComposer composer = (UiComposer) obj;
        DialogAndChipComponents.TitleRow(this.$title, this.$subtitle, this.$onHeaderClick, this.$modifier, this.$widthDp, this.$widthTarget, this.$widthVh, this.$leadingIcon, this.$trailingIcon, composer, RuntimeHelpers.updateChangedFlags(this.$$changed | 1), this.$$default);
        return UnitResult.INSTANCE;
    }
}
