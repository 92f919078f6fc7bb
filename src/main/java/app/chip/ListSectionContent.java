/*
 * Stores the arguments of one of two composable calls and replays that call on the Composer given
 * to invoke. Type 0 calls ProviderType3.ListSection, and type 1 calls
 * PlayerOverlays.IconLabelButton. Each constructor fixes type and fills the shared Object fields
 * with exactly the types its branch later casts back to, so what a field means depends on type.
 * The int argument of invoke is ignored.
 */
package app.chip;

import app.compose.runtime.Composable;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposerKt;
import app.compose.ui.Modifier2;
import app.compose.ui.ModifierCompanion;
import app.functions.Function1;
import app.functions.Function2;
import app.functions.VoidAction;
import app.material.ButtonColors;
import app.brarevel.ui3.PlayerOverlays;
import app.util.Holder;
import app.util.Unit;
import java.util.List;

public final class ListSectionContent implements Function2 {
    public final int type;
    public final String title;
    /**
     * Holds a String for type 1 and a List for type 0.
     */
    public final Object payload;
    /**
     * Cast to ModifierCompanion when type is 0, so a type 0 instance needs that exact type.
     */
    public final Modifier2 modifier;
    /**
     * Holds a ButtonColors for type 1 and a Function1 for type 0.
     */
    public final Object content;
    public final VoidAction action;
    /**
     * Holds a Composable for type 0.
     */
    public final Object extra;
    public final int flags0;
    public final int flags1;

    /**
     * Builds a type 1 instance. The second VoidAction is stored in extra, an Object, and cast back
     * to VoidAction in invoke.
     */
    public ListSectionContent(String str, String str2, Modifier2 modifier, ButtonColors buttonColors, VoidAction voidAction, VoidAction voidAction2, int i, int i2) {
        this.type = 1;
        this.title = str;
        this.payload = str2;
        this.modifier = modifier;
        this.content = buttonColors;
        this.action = voidAction;
        this.extra = voidAction2;
        this.flags0 = i;
        this.flags1 = i2;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any type other than 0 takes the IconLabelButton branch. The constructors only ever set 0
        // or 1.
        switch (this.type) {
            case 0:
                Composer composerA = (Composer) obj;
                ((Number) obj2).intValue();
                // In both branches bit 0 is set on flags0 before updateChangedFlags, and flags1 is
                // passed on unchanged.
                int changedA = ComposerKt.updateChangedFlags(this.flags0 | 1);
                Composable composableE = (Composable) this.extra;
                int iC = this.flags1;
                // These casts match what the type 0 constructor stored. Content goes in as the
                // Function1 and extra as the Composable.
                ProviderType3.ListSection(this.title, (List) this.payload, (ModifierCompanion) this.modifier, this.action, (Function1) this.content, composableE, composerA, changedA, iC);
                return Unit.INSTANCE;
            default:
                Composer composerA2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = ComposerKt.updateChangedFlags(this.flags0 | 1);
                VoidAction voidAction = (VoidAction) this.extra;
                int i = this.flags1;
                PlayerOverlays.IconLabelButton(this.title, (String) this.payload, this.modifier, (ButtonColors) this.content, this.action, voidAction, composerA2, changed, i);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds a type 0 instance. Note that the Function1 is stored in content and the Composable in
     * extra.
     */
    public ListSectionContent(String str, List list, ModifierCompanion modifierCompanion, VoidAction voidAction, Function1 function1, Composable composable, int i, int i2) {
        this.type = 0;
        this.title = str;
        this.payload = list;
        this.modifier = modifierCompanion;
        this.action = voidAction;
        this.content = function1;
        this.extra = composable;
        this.flags0 = i;
        this.flags1 = i2;
    }
}
