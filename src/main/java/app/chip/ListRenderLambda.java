/*
 * Stores every argument of ContentSection.ChipSection together with its changed and defaults
 * masks. invoke casts its first argument to Composer, ignores the second, and forwards the stored
 * values unchanged, except that both changed masks first go through
 * RecomposeScopeImplKt.updateChangedFlags.
 */
package app.chip;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

/**
 * Replays ContentSection.ChipSection with the parameters it captured, including the two changed masks and the
 * defaults mask.
 */
public final class ListRenderLambda implements Function2 {
    public final int kind;
    public final ArrayList items;
    public final String title;
    public final Modifier modifier;
    public final String subtitle;
    public final String label;
    public final int size;
    public final PaddingValues style;
    public final int flags;
    public final TextStyle font;
    public final int weight;
    public final boolean enabled;
    public final int changedBits;
    public final int changedBits2;
    public final int defaultBits;

    /**
     * The parameter names do not line up with the fields: $image fills items, items fills title,
     * imageUrl fills subtitle, c fills label, label fills size, subtitle fills enabled, and the
     * last int becomes kind.
     */
    public ListRenderLambda(ArrayList $image, String items, Modifier modifier, String imageUrl, String c, int label, PaddingValues style, int flags, TextStyle font, int weight,
            boolean subtitle, int $changed$iv, int $changed$iv2, int defaultBits, int $changed$iv3) {
        this.kind = $changed$iv3;
        this.items = $image;
        this.title = items;
        this.modifier = modifier;
        this.subtitle = imageUrl;
        this.label = c;
        this.size = label;
        this.style = style;
        this.flags = flags;
        this.font = font;
        this.weight = weight;
        this.enabled = subtitle;
        this.changedBits = $changed$iv;
        this.changedBits2 = $changed$iv2;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        Composer $composer = (Composer) composer;
        // Both branches are identical, so kind has no effect on the call.
        switch (kind) {
            case 0:
                {
                    // Only the first mask gets its low bit set with | 1 before updateChangedFlags;
                    // the second goes through as is. defaultBits is forwarded without any call.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    int changed1 = RecomposeScopeImplKt.updateChangedFlags(changedBits2);
                    ContentSection.INSTANCE.ChipSection(items, this.title, modifier, subtitle, label, size, style, flags, font, weight, enabled, $composer, changed, changed1, defaultBits);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                    int changed1 = RecomposeScopeImplKt.updateChangedFlags(changedBits2);
                    ContentSection.INSTANCE.ChipSection(items, this.title, modifier, subtitle, label, size, style, flags, font, weight, enabled, $composer, changed, changed1, defaultBits);
                    return Unit.INSTANCE;
                }
        }
    }
}
