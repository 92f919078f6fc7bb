/*
 * Adapts a two-argument call into a call of PlayerOverlays.showSleepTimerDialog. The constructor
 * captures a flag, a string, an int and two function values, and invoke casts its first argument
 * to a Compose Composer and forwards the captured values with it. The second argument must be an
 * Integer but its value is ignored. The changed-flags argument is always derived from the fixed
 * 3073, and every variant value produces the same call.
 */
package app.brarevel.ui3;

public final class ChannelRowContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final String channel;
    public final boolean isLast;
    public final int onCurrentInfo;
    public final kotlin.jvm.functions.Function0 onFullInfo;
    public final kotlin.jvm.functions.Function1 tracks;

    /**
     * Parameter order differs from field order: the boolean comes first, and the last int becomes
     * variant.
     */
    public ChannelRowContent(boolean z, String str, int i, kotlin.jvm.functions.Function0 voidAction, kotlin.jvm.functions.Function1 function1, int i2, int i3) {
        this.variant = i3;
        this.isLast = z;
        this.channel = str;
        this.onCurrentInfo = i;
        this.onFullInfo = voidAction;
        this.tracks = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int K = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
                kotlin.jvm.functions.Function0 voidAction = this.onFullInfo;
                kotlin.jvm.functions.Function1 function1 = this.tracks;
                PlayerOverlays.showSleepTimerDialog(this.isLast, this.channel, this.onCurrentInfo, voidAction, function1, composer, K);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int K2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
                kotlin.jvm.functions.Function0 voidAction2 = this.onFullInfo;
                kotlin.jvm.functions.Function1 function12 = this.tracks;
                PlayerOverlays.showSleepTimerDialog(this.isLast, this.channel, this.onCurrentInfo, voidAction2, function12, composer2, K2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
