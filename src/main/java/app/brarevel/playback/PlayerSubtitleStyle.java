/*
 * Immutable value of six subtitle settings with field-by-field equals, hashCode and toString. A
 * shorthand constructor fills fields the caller leaves out with defaults chosen by a bit mask.
 */
package app.brarevel.playback;

/** Subtitle appearance settings handed to the player. */
public final class PlayerSubtitleStyle {
    public final float textScale;
    public final int foregroundColorArgb;
    public final int backgroundColorArgb;
    public final int edgeType;
    public final float bottomPaddingFraction;
    public final boolean useEmbeddedStyles;

    /**
     * Argument order differs from field order: bottomPaddingFraction comes second here but is the
     * fifth field, so positional calls must follow this signature.
     */
    public PlayerSubtitleStyle(
            float textScale,
            float bottomPaddingFraction,
            int foregroundColorArgb,
            int backgroundColorArgb,
            int edgeType,
            boolean useEmbeddedStyles
    ) {
        this.textScale = textScale;
        this.foregroundColorArgb = foregroundColorArgb;
        this.backgroundColorArgb = backgroundColorArgb;
        this.edgeType = edgeType;
        this.bottomPaddingFraction = bottomPaddingFraction;
        this.useEmbeddedStyles = useEmbeddedStyles;
    }

    /** Uses the default value for each argument whose bit is set in defaultsMask. */
    public PlayerSubtitleStyle(float textScale, int foregroundColorArgb, int backgroundColorArgb, int defaultsMask) {
        // Bits 1, 2 and 4 of defaultsMask replace textScale with 1.0, foregroundColorArgb with -1
        // and backgroundColorArgb with Integer.MIN_VALUE; higher bits are ignored. Padding 0.08,
        // edgeType 1 and embedded styles on are set whatever the mask. Example: mask 5 keeps the
        // given foreground but defaults the scale and the background.
        this((defaultsMask & 1) != 0 ? 1.0F : textScale, 0.08F,
                (defaultsMask & 2) != 0 ? -1 : foregroundColorArgb,
                (defaultsMask & 4) != 0 ? Integer.MIN_VALUE : backgroundColorArgb, 1, true);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlayerSubtitleStyle)) {
            return false;
        }
        PlayerSubtitleStyle other = (PlayerSubtitleStyle) o;
        // Float.compare treats two NaN values as equal and 0.0 and -0.0 as different, which agrees
        // with the Float.hashCode calls in hashCode.
        if (Float.compare(textScale, other.textScale) != 0) {
            return false;
        }
        if (foregroundColorArgb != other.foregroundColorArgb) {
            return false;
        }
        if (backgroundColorArgb != other.backgroundColorArgb) {
            return false;
        }
        if (edgeType != other.edgeType) {
            return false;
        }
        if (Float.compare(bottomPaddingFraction, other.bottomPaddingFraction) != 0) {
            return false;
        }
        return useEmbeddedStyles == other.useEmbeddedStyles;
    }

    @Override
    public final int hashCode() {
        // Folds the six fields in declaration order, multiplying the running value by 31 before
        // each next field is added.
        int result = Float.hashCode(textScale) * 31;
        int withForeground = (result + Integer.hashCode(foregroundColorArgb)) * 31;
        int withBackground = (withForeground + Integer.hashCode(backgroundColorArgb)) * 31;
        int withEdge = (withBackground + Integer.hashCode(edgeType)) * 31;
        int withPadding = (withEdge + Float.hashCode(bottomPaddingFraction)) * 31;
        return Boolean.hashCode(useEmbeddedStyles) + withPadding;
    }

    @Override
    public final String toString() {
        return new StringBuilder("PlayerSubtitleStyle(textScale=").append(textScale).append(", foregroundColorArgb=")
                .append(foregroundColorArgb).append(", backgroundColorArgb=").append(backgroundColorArgb)
                .append(", edgeType=").append(edgeType)
                .append(", bottomPaddingFraction=").append(bottomPaddingFraction).append(", useEmbeddedStyles=")
                .append(useEmbeddedStyles).append(")").toString();
    }
}
