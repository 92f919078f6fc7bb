/*
 * Builds one shared modifier once, at class load: the companion modifier is joined with a fixed
 * element, given semantics, then padded using BorderWidth.
 */
package focus;

import layout.Padding;
import node.SemanticsModifier;
import semantics.Semantics;
import ui.Modifier2;
import ui.ModifierCompanion;

public abstract class FocusBorder {
    public static final float BorderWidth = 10;

    public static final Modifier2 BorderStroke = Padding.padding(
            Semantics.semantics(SemanticsModifier.then(ModifierCompanion.INSTANCE, LanguageOption.ELEMENT), true, ParsedData.PROPERTIES),
            BorderWidth, 0.0f, 2);
}
