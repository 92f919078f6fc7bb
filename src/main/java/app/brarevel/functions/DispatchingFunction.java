/*
 * Adapts three composable row functions to Kotlin's two-argument function shape, choosing one by a
 * variant number fixed at construction. The TouchPoint constructor always selects variant 1, while
 * the other constructor accepts any variant together with a Function target. invoke casts its
 * first argument to the Compose Composer, then calls ToggleRow, report or SwitchRow with the
 * stored flag and target, and returns Unit.
 */
package app.brarevel.functions;

import androidx.compose.runtime.Composer;

import proto.parse.ChannelUtils;

import controls.SwitchControls;

import V.TouchPoint;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import reports.ReportPayload;

public final class DispatchingFunction implements Function2 {
    public final int variant;
    /**
     * invoke casts this to Function2 for variant 0, to TouchPoint for variant 1 and to Function1
     * for every other value, so its runtime type must match the variant or a ClassCastException
     * follows.
     */
    public final Object target;
    public final boolean flag;

    /**
     * The type argument is not kept, and the variant is fixed at 1 to match the TouchPoint target.
     */
    public DispatchingFunction(TouchPoint touchpoint, boolean flag, int type) {
        variant = 1;
        this.target = touchpoint;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object button, Object dialog) {
        int variant = this.variant;
        Composer composer = (Composer) button;
        ((Integer) dialog).intValue();
        // Each variant restarts a different composable with the same arguments.
        switch (variant) {
            case 0:
                {
                    int typeId = d0.r_2.K(1);
                    ChannelUtils.ToggleRow(flag, (Function2) target, composer, typeId);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int typeId = d0.r_2.K(1);
                    ReportPayload.report((TouchPoint) target, flag, composer, typeId);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int typeId = d0.r_2.K(1);
                    SwitchControls.SwitchRow(flag, (Function1) target, composer, typeId);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Variant 0 needs content to be a Function2; any value other than 0 or 1 reaches the default
     * branch and needs a Function1.
     */
    public DispatchingFunction(boolean flag, Function content, int type, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.target = content;
    }
}
