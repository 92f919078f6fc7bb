/*
 * Holds a title, a timeout and a flags value, and when g is called forwards them with the second
 * argument to RecordingScreenKt.ColoredLabel, passing changedFlags with its lowest bit set through
 * d0.r_2.K.
 */
package app.brarevel.ui4;

public final class PinEntryContent implements b8.e_2 {
    public final long $timeoutMillis;
    public final String $title;
    public final int changedFlags;

    public PinEntryContent(String title, long timeoutMillis, int changedFlags) {
        this.$title = title;
        this.$timeoutMillis = timeoutMillis;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // The OR sets the lowest bit whatever changedFlags holds; for example 6 becomes 7 before K
        // sees it.
        int updateChangedFlags = d0.r_2.K(this.changedFlags | 1);
        RecordingScreenKt.ColoredLabel(this.$title, this.$timeoutMillis, (d0.q_2) obj, updateChangedFlags);
        return M7.A_2.a;
    }
}
