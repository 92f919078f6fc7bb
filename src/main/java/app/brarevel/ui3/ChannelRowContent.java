package app.brarevel.ui3;

/**
 * Two-argument composable body that forwards its captured fields to the sleep timer dialog; both
 * variants are identical.
 */
public final class ChannelRowContent implements b8.e_2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final String channel;
    public final boolean isLast;
    public final int onCurrentInfo;
    public final b8.a_2 onFullInfo;
    public final b8.c_2 tracks;

    /**
     * The sixth int argument is accepted but never stored, so it has no effect on what is shown.
     */
    public ChannelRowContent(boolean z, String str, int i, b8.a_2 voidAction, b8.c_2 function1, int i2, int i3) {
        this.variant = i3;
        this.isLast = z;
        this.channel = str;
        this.onCurrentInfo = i;
        this.onFullInfo = voidAction;
        this.tracks = function1;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                d0.q_2 composer = (d0.q_2) obj;
                ((Integer) obj2).getClass();
                // The second argument is only type-checked and ignored; the changed-flags mask
                // passed on is fixed, derived from 3073.
                int K = d0.r_2.K(3073);
                b8.a_2 voidAction = this.onFullInfo;
                b8.c_2 function1 = this.tracks;
                PlayerOverlays.showSleepTimerDialog(this.isLast, this.channel, this.onCurrentInfo, voidAction, function1, composer, K);
                return M7.A_2.a;
            default:
                d0.q_2 composer2 = (d0.q_2) obj;
                ((Integer) obj2).getClass();
                int K2 = d0.r_2.K(3073);
                b8.a_2 voidAction2 = this.onFullInfo;
                b8.c_2 function12 = this.tracks;
                PlayerOverlays.showSleepTimerDialog(this.isLast, this.channel, this.onCurrentInfo, voidAction2, function12, composer2, K2);
                return M7.A_2.a;
        }
    }
}
