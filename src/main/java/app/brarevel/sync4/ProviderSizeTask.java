/*
 * Captures a label, a progress value, an enabled flag and a click action, and forwards them to
 * ContentQueries.progressRow whenever g runs.
 */
package app.brarevel.sync4;

public final class ProviderSizeTask implements b8.e_2 {
    public final String label;
    public final float progress;
    public final boolean enabled;
    public final b8.a_2 onClick;
    public final int changed;

    public ProviderSizeTask(String label, float progress, boolean enabled, b8.a_2 onClick, int changed) {
        this.label = label;
        this.progress = progress;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object g(Object composer, Object changedFlags) {
        ((Number) changedFlags).intValue();
        // There is no defaults value here; only changed, with its lowest bit set, follows the
        // composer argument.
        ContentQueries.progressRow(this.label, this.progress, this.enabled, this.onClick, (d0.q_2) composer, d0.r_2.K(this.changed | 1));
        return M7.A_2.a;
    }
}
