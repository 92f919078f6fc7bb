/*
 * Renders one text slot of a plugin configuration field: kind 0 shows the field's label, and any
 * other kind shows its placeholder, or nothing when the placeholder is blank. Both kinds apply the
 * same skip test, jumping to the group end instead of emitting text when the call can be skipped.
 */
package app.plugin.viewmodel;

import androidx.tv.material3.TextKt;
import app.plugin.PluginConfigurationField;
import kotlin.Unit;

public final class ScaffoldLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final PluginConfigurationField state;

    public ScaffoldLambda(PluginConfigurationField pluginConfigurationField, int kind) {
        this.kind = kind;
        this.state = pluginConfigurationField;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();
                // Text is skipped only when both conditions hold: the low two bits of changed
                // equal 2, and the composer reports skipping.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    PluginConfigurationField pluginConfigurationField = this.state;
                    TextKt.Text(pluginConfigurationField.getLabel(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer placeholderComposer = (androidx.compose.runtime.Composer) composerObj;
                int placeholderChanged = ((Integer) changedObj).intValue();
                if ((placeholderChanged & 3) != 2 || !placeholderComposer.getSkipping()) {
                    PluginConfigurationField field = this.state;
                    // The blank and non-blank paths open replaceable groups with different keys,
                    // so switching between an empty and a filled placeholder replaces the group
                    // instead of reusing it. endReplaceableGroup closes whichever group was
                    // started.
                    if (kotlin.text.StringsKt.isBlank(field.getPlaceholder())) {
                        placeholderComposer.startReplaceableGroup(-1739985289);
                    } else {
                        placeholderComposer.startReplaceableGroup(-1711783163);
                        TextKt.Text(field.getPlaceholder(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, placeholderComposer, 0, 0, 131070);
                    }
                    placeholderComposer.endReplaceableGroup();
                } else {
                    placeholderComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
