package app.brarevel.ui3;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Renders one row of the speed picker list, chosen by index; the index must be within speeds.
 */
public final class SpeedOptionsContent implements kotlin.jvm.functions.Function4 {
    public final androidx.compose.ui.focus.FocusRequester modifier;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onSpeedSelected;
    public final float selectedSpeed;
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
    public final Object n(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        E.c_2 LazyColumn = (E.c_2) obj;
        int index = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        int $changed = ((Number) obj4).intValue();
        if (($changed & 6) == 0) {
            i = (composer.f(LazyColumn) ? 4 : 2) | $changed;
        } else {
            i = $changed;
        }
        if (($changed & 48) == 0) {
            i |= composer.d(index) ? 32 : 16;
        }
        if (composer.S(i & 1, (i & 147) != 146)) {
            float speed = ((Number) this.speeds.get(index)).floatValue();
            composer.b0(2007408357);
            // Whole speeds print as "2x", others with trailing zeros trimmed, e.g. "1.25x"
            String strWithSuffix = speed % 1.0F == 0.0F ? c5.s_2.f((int) speed, "x") : n2.f_2.j(j8.k_2.v1(j8.k_2.v1(String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(speed)}, 1)), '0'), '.'), "x");
            // Exact float equality is used, so the selected speed must be the same float value as
            // the list entry.
            boolean isSelected = speed == this.selectedSpeed;
            kotlin.jvm.functions.Function1 onSpeedSelected = this.onSpeedSelected;
            // The remembered click action is rebuilt when the callback, the speed or the dismiss
            // action changes.
            boolean callbackChanged = composer.f(onSpeedSelected) | composer.c(speed);
            kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
            boolean zChanged = callbackChanged | composer.f(onDismiss);
            Object objRememberedValue = composer.P();
            if (zChanged || objRememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                objRememberedValue = new FloatValueCallbackAction(onSpeedSelected, speed, onDismiss);
                composer.m0(objRememberedValue);
            }
            kotlin.jvm.functions.Function0 voidAction = (kotlin.jvm.functions.Function0) objRememberedValue;
            // The item requester goes only to the row equal to the last entry of speedOptions; an
            // empty speedOptions makes this fail.
            float lastSpeed = ((Number) N7.o_2.J0(this.speedOptions)).floatValue();
            r0.p_2 companion = r0.m_2.b;
            PlayerOverlays.FocusableTile(0, 8, voidAction, composer, strWithSuffix, speed == lastSpeed ? w0.d_2.k(companion, this.modifier) : companion, isSelected, false);
            composer.p(false);
        } else {
            composer.V();
        }
        return kotlin.Unit.INSTANCE;
    }
}
