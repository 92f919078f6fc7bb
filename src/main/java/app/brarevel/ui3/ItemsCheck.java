/*
 * Answers a scroll-position question about a Compose ScrollState: kinds 0, 3 and 4 report whether
 * value is above 0, and kinds 1, 2 and any other report whether value is below maxValue.
 */
package app.brarevel.ui3;

public final class ItemsCheck implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;

    public final androidx.compose.foundation.ScrollState colors;

    public ItemsCheck(androidx.compose.foundation.ScrollState channelColors, int i) {
        this.kind = i;
        this.colors = channelColors;
    }

    @Override
    public Object invoke() {
        // For example, with value 0 and maxValue 300, kinds 0, 3 and 4 give false and the rest
        // give true; at value 300 the answers flip.
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(this.colors.getValue() > 0);
            case 1:
                return Boolean.valueOf(this.colors.getValue() < this.colors.getMaxValue());
            case 2:
                return Boolean.valueOf(this.colors.getValue() < this.colors.getMaxValue());
            case 3:
                return Boolean.valueOf(this.colors.getValue() > 0);
            case 4:
                return Boolean.valueOf(this.colors.getValue() > 0);
            default:
                return Boolean.valueOf(this.colors.getValue() < this.colors.getMaxValue());
        }
    }
}
