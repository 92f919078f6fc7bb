/*
 * Renders lazy-list cells in one of two ways, chosen by kind. Kind 0 treats itemContent as a
 * Composable and invokes it with the element. Any other kind treats itemContent as a VoidAction
 * and draws each VodCategoryOption as a styled button whose clicks involve that action. Both ways
 * use the same changed-flag checks on the scope and index, and both skip the cell when the
 * composer allows it.
 */
package app.chip;

import app.compose.runtime.Composable;
import app.compose.runtime.ComposableLambdas;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerEmpty;
import app.compose.runtime.ComposerEmpty2;
import app.compose.ui.ModifierCompanion;
import app.compose.border.BorderFactory;
import app.compose.border.CornerShape;
import app.brarevel.tasks.LazyItemScope;
import app.brarevel.ui.TvComposableContent;
import app.functions.ChannelGridRenderer;
import app.functions.VoidAction;
import app.material.ArrowIcons;
import app.material.ButtonColors2;
import app.material.ButtonDefaults;
import app.material.ButtonBorder;
import app.material.ButtonConfig;
import app.material.ButtonSpacing;
import app.util.Holder;
import app.util.Unit;
import browse2.VodCategoryOption;
import app.theme.ColorTokens;
import app.compose.ui.BackgroundModifiers;
import app.material.ButtonColors;
import java.util.List;

/**
 * itemContent is cast differently depending on kind. The kind given to the constructor must match
 * what the holder actually contains, or the first render throws ClassCastException.
 */
public final class LazyItemRenderer implements ChannelGridRenderer {
    public final int kind;
    public final List items;
    public final Holder itemContent;

    /**
     * The arguments come in the order list, holder, kind, unlike the field order.
     */
    public LazyItemRenderer(List list, Holder holder, int i) {
        this.kind = i;
        this.items = list;
        this.itemContent = holder;
    }

    @Override // app.functions.ChannelGridRenderer
    public final Object render(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                int iIntValue = ((Number) obj2).intValue();
                Composer composerA = (Composer) obj3;
                int iIntValue2 = ((Number) obj4).intValue();
                int i = iIntValue2;
                // Bit 4 or 2 records whether the scope changed, and bit 32 or 16 does the same for
                // the index.
                if ((iIntValue2 & 6) == 0) {
                    i |= composerA.changed(lazyItemScope) ? 4 : 2;
                }
                if ((iIntValue2 & 48) == 0) {
                    i |= composerA.changed(iIntValue) ? 32 : 16;
                }
                // The body may be skipped only when i & 147 equals 146, that is, when bits 2, 16
                // and 128 are set and bit 1 is clear.
                if (composerA.shouldExecute(i & 1, (i & 147) != 146)) {
                    // The element is left untyped and passed straight to the composable together
                    // with changed flags 0.
                    Object channel = this.items.get(iIntValue);
                    composerA.startReplaceGroup(-120075648);
                    ((Composable) this.itemContent).invoke(channel, composerA, 0);
                    composerA.end(false);
                } else {
                    composerA.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                LazyItemScope lazyItemScope2 = (LazyItemScope) obj;
                int iIntValue3 = ((Number) obj2).intValue();
                Composer composerA2 = (Composer) obj3;
                int iIntValue4 = ((Number) obj4).intValue();
                int i2 = iIntValue4;
                if ((iIntValue4 & 6) == 0) {
                    i2 |= composerA2.changed(lazyItemScope2) ? 4 : 2;
                }
                if ((iIntValue4 & 48) == 0) {
                    i2 |= composerA2.changed(iIntValue3) ? 32 : 16;
                }
                if (composerA2.shouldExecute(i2 & 1, (i2 & 147) != 146)) {
                    // The element must be a VodCategoryOption.
                    VodCategoryOption vodCategoryOption = (VodCategoryOption) this.items.get(iIntValue3);
                    composerA2.startReplaceGroup(-501156847);
                    // The long-click action is optional, and null means the option has none.
                    VoidAction voidAction = vodCategoryOption.onLongClick;
                    ComposerEmpty composerEmptyA = ComposerEmpty2.EmptyValue;
                    VoidAction voidAction2 = (VoidAction) this.itemContent;
                    VoidAction voidAction3 = null;
                    // Both paths open and close a group, with keys that differ by one. When the
                    // long-click switches between null and non-null, the composer therefore swaps
                    // groups instead of misaligning the remembered slot inside.
                    if (voidAction == null) {
                        composerA2.startReplaceGroup(-500985574);
                        composerA2.end(false);
                    } else {
                        composerA2.startReplaceGroup(-500985573);
                        // The wrapper is keyed on both the long-click and itemContent, so it is
                        // rebuilt if either one changes.
                        boolean zF = composerA2.changed(voidAction) | composerA2.changed(voidAction2);
                        Object objP = composerA2.rememberedValue();
                        if (zF || objP == composerEmptyA) {
                            objP = new LambdaAction(1, voidAction, voidAction2);
                            composerA2.updateRememberedValue(objP);
                        }
                        voidAction3 = (VoidAction) objP;
                        composerA2.end(false);
                    }
                    // The same 14-radius rounded shape fills all five slots of ButtonColors2.
                    CornerShape cornerShape = BorderFactory.roundedCornerShape(14);
                    ButtonColors2 buttonColors2 = new ButtonColors2(cornerShape, cornerShape, cornerShape, cornerShape, cornerShape);
                    long j = ColorTokens.containerColor;
                    long j2 = ColorTokens.focusedContainerColor;
                    // The button colors use containerColor and focusedContainerColor, and the
                    // remaining colors are 0.
                    ButtonColors buttonColorB = ButtonDefaults.colors(j, 0L, j2, 0L, 0L, 0L, composerA2, 390, 250);
                    // The border is a stroke of width 2 in borderColor, shaped with the same 14
                    // radius.
                    ButtonConfig buttonConfigA = ButtonDefaults.border(null, new ButtonBorder(BackgroundModifiers.borderStroke(2, ColorTokens.borderColor), BorderFactory.roundedCornerShape(14), 2), null, composerA2, 29);
                    ButtonSpacing buttonSpacingD = ButtonDefaults.scale(29, 1.0f);
                    // The click action is keyed on the option and itemContent, and it is built as
                    // a LambdaAction with tag 2.
                    boolean zF2 = composerA2.changed(vodCategoryOption) | composerA2.changed(voidAction2);
                    Object objP2 = composerA2.rememberedValue();
                    if (zF2 || objP2 == composerEmptyA) {
                        objP2 = new LambdaAction(2, vodCategoryOption, voidAction2);
                        composerA2.updateRememberedValue(objP2);
                    }
                    VoidAction voidAction4 = (VoidAction) objP2;
                    // The button content is a composable lambda wrapping TvComposableContent kind
                    // 3 with the option.
                    Composable composableD = ComposableLambdas.composableLambda(-1625271445, new TvComposableContent(3, vodCategoryOption), composerA2);
                    ModifierCompanion modifierCompanion = null;
                    // voidAction3 is null when the option has no long-click, and it is passed as
                    // null in that case.
                    ArrowIcons.Button(voidAction4, modifierCompanion, false, buttonColors2, buttonColorB, buttonConfigA, buttonSpacingD, null, voidAction3, composableD, composerA2, 0, 390);
                    composerA2.end(false);
                } else {
                    composerA2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
