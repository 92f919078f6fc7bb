/*
 * A composable body, taking a Composer and change flags, that renders one of two screens picked by
 * $variant. Variant 0 builds a remembered EPG list lambda from programs, formatters, timezone,
 * retry action and focus state. It then either invokes that lambda inside a fixed-width,
 * height-capped, padded modifier or wraps it in a centred full-width BoxWithConstraints. Variant 1
 * hands a timeshift state, five actions and two focus requesters to
 * PlayerOverlays.showProgramProgress. The untyped Object fields are shared by both variants, so
 * each holds a different type depending on which constructor ran.
 */
package app.channel.ui;

import kotlin.Function;
import kotlin.Unit;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import functions.VoidAction;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import layout.Layouts;
import layout.SizeModifiers;
import app.brarevel.ui3.PlayerOverlays;
import app.playback.PlayerTimeshiftUiState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class EpgScreenContent implements Function2 {
    public final int $variant;
    /**
     * Holds the program List for variant 0 and the PlayerTimeshiftUiState for variant 1; invoke
     * casts it to match.
     */
    public final Object $model;
    public final boolean $isWide;
    public final VoidAction $onRetry;
    public final Function $onAction;
    /**
     * For variant 1 this field and the next two hold the third, fourth and fifth VoidAction rather
     * than a zone or formatters, and they are cast back to VoidAction before use.
     */
    public final Object $timezone;
    public final Object $timeFormatter;
    public final Object $dateFormatter;
    public final FocusRequester $screenFocusRequester;
    /**
     * A MutableState for variant 0 and the second FocusRequester for variant 1.
     */
    public final Object $tvFocusedMode$delegate;

    public EpgScreenContent(boolean isWide, List programs, Function1 onAction, ZoneId timezone, DateTimeFormatter timeFormatter, DateTimeFormatter dateFormatter, VoidAction onRetry, FocusRequester screenFocusRequester, MutableState tvFocusedMode) {
        this.$variant = 0;
        this.$isWide = isWide;
        this.$model = programs;
        this.$onAction = onAction;
        this.$timezone = timezone;
        this.$timeFormatter = timeFormatter;
        this.$dateFormatter = dateFormatter;
        this.$onRetry = onRetry;
        this.$screenFocusRequester = screenFocusRequester;
        this.$tvFocusedMode$delegate = tvFocusedMode;
    }

    /**
     * isWide is stored as is and passed straight through to showProgramProgress in variant 1.
     */
    public EpgScreenContent(PlayerTimeshiftUiState state, boolean isWide, VoidAction firstAction, VoidAction secondAction, VoidAction thirdAction, VoidAction fourthAction, VoidAction fifthAction, FocusRequester focusRequester, FocusRequester secondFocusRequester, int flags) {
        this.$variant = 1;
        this.$model = state;
        this.$isWide = isWide;
        this.$onRetry = firstAction;
        this.$onAction = secondAction;
        this.$timezone = thirdAction;
        this.$timeFormatter = fourthAction;
        this.$dateFormatter = fifthAction;
        this.$screenFocusRequester = focusRequester;
        this.$tvFocusedMode$delegate = secondFocusRequester;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.$variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) flagsArg;
                // The body is skipped through skipToGroupEnd only when the low two flag bits equal
                // 2 and the composer reports it may skip; in every other case it recomposes.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    FocusRequester focusRequester = this.$screenFocusRequester;
                    MutableState tvFocusedMode = (MutableState) this.$tvFocusedMode$delegate;
                    List programs = (List) this.$model;
                    Function1 onAction = (Function1) this.$onAction;
                    ZoneId timezone = (ZoneId) this.$timezone;
                    DateTimeFormatter timeFormatter = (DateTimeFormatter) this.$timeFormatter;
                    DateTimeFormatter dateFormatter = (DateTimeFormatter) this.$dateFormatter;
                    VoidAction onRetry = this.$onRetry;
                    // The lambda is built before the layout branch, so both layouts render the
                    // same EpgListContent, which is constructed with variant 1.
                    ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(1311903992, true, new EpgListContent(programs, onAction, timezone, timeFormatter, dateFormatter, onRetry, focusRequester, tvFocusedMode, 1), composer, 54);
                    Modifier.Companion modifier = Modifier.Companion;
                    // Wide layouts get a fixed-width, height-limited column; narrow ones fill the width.
                    if (this.$isWide) {
                        // Each branch opens a replace group with its own key, so Compose keeps the
                        // slot state of the two layouts apart when isWide changes.
                        composer.startReplaceGroup(-1837104564);
                        // Width 450 is applied first, then heightIn caps the height at 600, and
                        // the 16 padding is added inside those bounds.
                        content.invoke(Layouts.padding(SizeModifiers.heightIn(SizeModifiers.width(modifier, 450), 0.0F, 600, 1), 16), composer, 54);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1836888835);
                        // Narrow layouts pass the same content to ResponsiveLayoutContent with
                        // variant 4, which runs inside a BoxWithConstraints centred in a
                        // full-width box.
                        BoxWithConstraintsKt.BoxWithConstraints(SizeModifiers.fillMaxWidth(modifier, 1.0F), Alignment.Companion.getCenter(), false, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-213768656, true, new ResponsiveLayoutContent(content, 4), composer, 54), composer, 3126, 4);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                // Changed flags come from a fixed seed value; this branch does not read flagsArg.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(12582913);
                PlayerTimeshiftUiState state = (PlayerTimeshiftUiState) this.$model;
                FocusRequester focusRequester = this.$screenFocusRequester;
                FocusRequester secondFocusRequester = (FocusRequester) this.$tvFocusedMode$delegate;
                // The three Object fields go back out as VoidAction in the order third, fourth,
                // fifth, the same order the constructor stored them.
                PlayerOverlays.showProgramProgress(state, this.$isWide, this.$onRetry, (VoidAction) this.$onAction, (VoidAction) this.$timezone, (VoidAction) this.$timeFormatter, (VoidAction) this.$dateFormatter, focusRequester, secondFocusRequester, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
