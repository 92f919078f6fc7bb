/*
 * Keeps one MutableInteractionSource in a static field, so every user of this field shares the
 * same interaction events.
 */
package focus;

import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;

public abstract class FocusSource {
    public static final MutableInteractionSource interactionSource = InteractionSourceKt.MutableInteractionSource();
}
