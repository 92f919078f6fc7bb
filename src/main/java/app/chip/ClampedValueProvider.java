package app.chip;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

/**
 * kind picks the branch. Only kind 1 returns the value unchanged. Every other kind, including
 * unknown ones, passes it through RangesKt.coerceIn with bounds 0 and 1.
 */
public final class ClampedValueProvider implements Function0 {
    public final int kind;
    public final float value;

    public ClampedValueProvider(int kind, float value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Float.valueOf(RangesKt.coerceIn(this.value, 0.0f, 1.0f));
            case 1:
                // No bounds here, so values such as 1.5 or -0.2 come back as given.
                return Float.valueOf(this.value);
            case 2:
                return Float.valueOf(RangesKt.coerceIn(this.value, 0.0f, 1.0f));
            case 3:
                return Float.valueOf(RangesKt.coerceIn(this.value, 0.0f, 1.0f));
            default:
                return Float.valueOf(RangesKt.coerceIn(this.value, 0.0f, 1.0f));
        }
    }
}
