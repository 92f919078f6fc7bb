/*
 * A composable body that renders a single stored label string in one of five ways picked by
 * $variant. Variant 0 draws plain text and honours skipping. Variants 1, 2 and 3 call a player
 * section title, a caption and a search section title, and any higher value shows the app version
 * label. Only variant 0 reads the incoming flags; the others compute changed flags from fixed
 * values.
 */
package app.channel.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.brarevel.ui3.PlayerOverlays;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.brarevel.search.SearchScreenKt;
import app.brarevel.ui4.RecordingScreenKt;
import app.brarevel.compose.ComposerCallsKt;
import androidx.compose.ui.Modifier;

public final class StringContentLambda implements Function2 {
    public final int $variant;
    public final String $label;

    /**
     * The one-argument form always selects variant 0, the plain text path.
     */
    public StringContentLambda(String label) {
        this.$variant = 0;
        this.$label = label;
    }

    /**
     * Any variant outside 0 to 3 falls through to the app version label.
     */
    public StringContentLambda(String label, int flags, int variant) {
        this.$variant = variant;
        this.$label = label;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.$variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) flagsArg;
                // Skips through skipToGroupEnd only when the low two flag bits equal 2 and the
                // composer may skip; otherwise the text is emitted again.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    ComposerCallsKt.text(this.$label, Modifier.Companion, 16L, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                // Variant 1 seeds updateChangedFlags with 7, while variants 2, 3 and the default
                // branch use 1.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
                PlayerOverlays.showSectionTitle(this.$label, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                PlayerOverlays.drawCaption(this.$label, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                SearchScreenKt.SectionTitle(this.$label, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                RecordingScreenKt.AppVersionLabel(this.$label, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
