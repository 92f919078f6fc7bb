/*
 * Draws one tile of a lazy list of playback speeds. For the item index it reads the speed from
 * speeds, formats a label, marks the tile selected when the speed equals selectedSpeed exactly,
 * and renders it with PlayerOverlays.FocusableTile. Clicking the tile runs a cached
 * FloatValueCallbackAction that reports the speed and then calls onDismiss. The focus requester
 * goes only to the tile whose speed equals the last entry of speedOptions.
 */
package app.brarevel.ui3;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class SpeedOptionsContent implements kotlin.jvm.functions.Function4 {
    public final androidx.compose.ui.focus.FocusRequester modifier;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onSpeedSelected;
    public final float selectedSpeed;
    /**
     * Read only for its last element; it can differ from speeds, so the focused tile need not be
     * the last one drawn.
     */
    public final List speedOptions;
    public final List speeds;

    public SpeedOptionsContent(List speeds, float selectedSpeed, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 onDismiss, List speedOptions, androidx.compose.ui.focus.FocusRequester focusRequester) {
        this.speeds = speeds;
        this.selectedSpeed = selectedSpeed;
        this.onSpeedSelected = function1;
        this.onDismiss = onDismiss;
        this.speedOptions = speedOptions;
        this.modifier = focusRequester;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        androidx.compose.foundation.lazy.LazyItemScope LazyColumn = (androidx.compose.foundation.lazy.LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        int $changed = ((Number) obj4).intValue();
        // Change bits are handled the same way as in the episode row: 4 or 2 for the scope, 32 or
        // 16 for index, and the body is skipped when the masked value is 146 while the composer is
        // skipping.
        if (($changed & 6) == 0) {
            i = (composer.changedInstance(LazyColumn) ? 4 : 2) | $changed;
        } else {
            i = $changed;
        }
        if (($changed & 48) == 0) {
            i |= composer.changed(index) ? 32 : 16;
        }
        if (((i & 147) != 146 || !composer.getSkipping())) {
            // Throws if index is outside speeds. The label uses Locale.US, so the separator is
            // always '.', which the later '.' trim expects; for example, 1.5 formats as "1.50",
            // loses its trailing '0' and then gains "x", giving "1.5x".
            float speed = ((Number) this.speeds.get(index)).floatValue();
            composer.startReplaceGroup(2007408357);
            // Whole speeds print as "2x", others with trailing zeros trimmed, e.g. "1.25x"
            String strWithSuffix = speed % 1.0F == 0.0F ? (int) speed + "x" : kotlin.text.StringsKt.trimEnd(kotlin.text.StringsKt.trimEnd(String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(speed)}, 1)), new char[]{'0'}), new char[]{'.'}) + "x";
            // Exact float comparison, so selectedSpeed must match the list value bit for bit.
            boolean isSelected = speed == this.selectedSpeed;
            kotlin.jvm.functions.Function1 onSpeedSelected = this.onSpeedSelected;
            boolean callbackChanged = composer.changedInstance(onSpeedSelected) | composer.changed(speed);
            kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
            // The click action is rebuilt when onSpeedSelected, speed or onDismiss changes, and is
            // otherwise reused from the composer's remembered slot.
            boolean zChanged = callbackChanged | composer.changedInstance(onDismiss);
            Object objRememberedValue = composer.rememberedValue();
            if (zChanged || objRememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                objRememberedValue = new FloatValueCallbackAction(onSpeedSelected, speed, onDismiss);
                composer.updateRememberedValue(objRememberedValue);
            }
            kotlin.jvm.functions.Function0 voidAction = (kotlin.jvm.functions.Function0) objRememberedValue;
            // CollectionsKt.last throws NoSuchElementException when speedOptions is empty.
            float lastSpeed = ((Number) kotlin.collections.CollectionsKt.last(this.speedOptions)).floatValue();
            androidx.compose.ui.Modifier companion = androidx.compose.ui.Modifier.Companion;
            PlayerOverlays.FocusableTile(strWithSuffix, speed == lastSpeed ? androidx.compose.ui.focus.FocusRequesterModifierKt.focusRequester(companion, this.modifier) : companion, isSelected, false, voidAction, composer, 0, 8);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
