/*
 * Composable content that lays out a full-width column, centered horizontally, whose body is a
 * TileColumnContent built from the stored title, subtitle, sizes, click handler, shape and colors
 * block. $isEnabled chooses between two column groups with different keys. The disabled branch
 * swaps the two float arguments and gives TileColumnContent 1 instead of 0 as its last argument.
 * When shouldExecute returns false, the whole body is skipped with skipToGroupEnd.
 */
package app.channel.ui;

import composable.ComposableBlock;
import composable.ComposableLambdas;
import core.UnitResult;
import functions.Action1;
import functions.Action2;
import functions.Action3;
import layout.Columns;
import layout.SizeModifiers;
import runtime.UiComposer;
import ui.Alignments;
import ui.HorizontalAlignment;
import ui.ModifierCompanion;

public final class ChannelTileContent implements Action2 {
    public final ComposableBlock $colors;
    public final boolean $isEnabled;
    public final Action1 $onClick;
    public final float $radiusPx;
    public final Action3 $shape;
    public final String $subtitle;
    public final String $title;
    public final float $widthPx;
    public final Float $weight;

    public ChannelTileContent(boolean z, float f, float f2, Float f3, Action1 function1, Action3 function3, String str, String str2, ComposableBlock composable) {
        this.$isEnabled = z;
        this.$radiusPx = f;
        this.$widthPx = f2;
        this.$weight = f3;
        this.$onClick = function1;
        this.$shape = function3;
        this.$title = str;
        this.$subtitle = str2;
        this.$colors = composable;
    }

    @Override // functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        int intValue = (Integer) obj2;
        // shouldExecute receives bit 0 of the changed value and whether the low two bits differ
        // from 2. For example, intValue 2 yields (0, false), and intValue 3 yields (1, true).
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            HorizontalAlignment centerHorizontally = Alignments.CenterHorizontally;
            final ComposableBlock composable = this.$colors;
            final boolean isEnabled = this.$isEnabled;
            final float f = this.$radiusPx;
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            final float f2 = this.$widthPx;
            final Float f3 = this.$weight;
            final Action1 function1 = this.$onClick;
            final Action3 function3 = this.$shape;
            final String str = this.$title;
            final String str2 = this.$subtitle;
            if (isEnabled) {
                composer.startGroup(1855344364);
                // Enabled branch: TileColumnContent gets $radiusPx before $widthPx, and 0 as its
                // final argument.
                Columns.column(SizeModifiers.fillWidth(modifierCompanion, 1.0f), centerHorizontally, ComposableLambdas.composableLambda(2053475207, new TileColumnContent(f, f2, f3, function1, function3, str, str2, composable, 0), composer), composer, 3126, 4);
                composer.endGroup(false);
            } else {
                composer.startGroup(1858532652);
                // Disabled branch: the order is reversed to $widthPx then $radiusPx, the final
                // argument is 1, and the lambda and group keys differ from the enabled branch.
                Columns.column(SizeModifiers.fillWidth(modifierCompanion, 1.0f), centerHorizontally, ComposableLambdas.composableLambda(932349840, new TileColumnContent(f2, f, f3, function1, function3, str, str2, composable, 1), composer), composer, 3126, 4);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }
}
