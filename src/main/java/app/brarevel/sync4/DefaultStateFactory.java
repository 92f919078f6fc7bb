/*
 * Supplies initial values for UI state, with one instance per index. Each call to invoke returns a
 * new holder from ComposerKt.stateOf, seeded with that index's default: an empty string, the text
 * "Ethernet", Boolean.FALSE or SelectionMode.DEFAULT. Indexes past 28 share the Boolean.FALSE
 * branch.
 */
package app.brarevel.sync4;

import kotlin.jvm.functions.Function0;
import app.brarevel.compose.ComposerKt;

public final class DefaultStateFactory implements Function0 {
    /**
     * Fixed at construction, so one instance always produces the same kind of default.
     */
    public final int $idx$;

    public DefaultStateFactory(int i) {
        this.$idx$ = i;
    }

    @Override
    public final Object invoke() {
        // Each call creates a separate holder, so a second call gives a new one that starts from
        // the default again rather than the value the first holder has reached.
        switch (this.$idx$) {
            case 0:
                return ComposerKt.stateOf("");
            case 1:
                return ComposerKt.stateOf("");
            case 2:
                return ComposerKt.stateOf("");
            case 3:
                return ComposerKt.stateOf("");
            case 4:
                return ComposerKt.stateOf("");
            case 5:
                return ComposerKt.stateOf("");
            case 6:
                return ComposerKt.stateOf("");
            case 7:
                return ComposerKt.stateOf("");
            case 8:
                return ComposerKt.stateOf("");
            case 9:
                // Index 9 is the only string branch with a non-empty starting value.
                return ComposerKt.stateOf("Ethernet");
            case 10:
                return ComposerKt.stateOf(Boolean.FALSE);
            case 11:
                // Index 11 returns the plain value Boolean.TRUE rather than a state holder like
                // the other branches, so its caller receives a Boolean, not a state.
                float f = Float.NaN; // Dp.Unspecified
                return Boolean.TRUE;
            case 12:
                return ComposerKt.stateOf(Boolean.FALSE);
            case 13:
                return ComposerKt.stateOf("");
            case 14:
                return ComposerKt.stateOf(Boolean.FALSE);
            case 15:
                return ComposerKt.stateOf("");
            case 16:
                // Index 16 starts an enum-valued state instead of a string or Boolean one.
                return ComposerKt.stateOf(SelectionMode.DEFAULT);
            case 17:
                return ComposerKt.stateOf(Boolean.FALSE);
            case 18:
                return ComposerKt.stateOf("");
            case 19:
                return ComposerKt.stateOf(Boolean.FALSE);
            case 20:
                return ComposerKt.stateOf(Boolean.FALSE);
            case 21:
                return ComposerKt.stateOf(Boolean.FALSE);
            case 22:
                return ComposerKt.stateOf(Boolean.FALSE);
            case 23:
                return ComposerKt.stateOf(Boolean.FALSE);
            case 24:
                return ComposerKt.stateOf(Boolean.FALSE);
            case 25:
                return ComposerKt.stateOf(Boolean.FALSE);
            case 26:
                return ComposerKt.stateOf(Boolean.FALSE);
            case 27:
                return ComposerKt.stateOf(Boolean.FALSE);
            case 28:
                return ComposerKt.stateOf(Boolean.FALSE);
            // Covers index 29 and any value not listed above, negatives included, always seeding
            // Boolean.FALSE.
            default:
                return ComposerKt.stateOf(Boolean.FALSE);
        }
    }
}
