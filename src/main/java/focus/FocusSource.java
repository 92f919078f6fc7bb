package focus;

import interaction.MutableInteractionSource;

public abstract class FocusSource {
    /**
     * Every user of this field shares one interaction source, so their interactions are merged.
     */
    public static final MutableInteractionSource interactionSource = new MutableInteractionSource();
}
