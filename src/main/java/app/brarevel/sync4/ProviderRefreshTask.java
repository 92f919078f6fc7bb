/*
 * Stores the arguments of one ContentQueries.actionButton call and replays them each time g runs,
 * with g's first argument cast to d0.q_2.
 */
package app.brarevel.sync4;

public final class ProviderRefreshTask implements b8.e_2 {
    public final String text;
    public final b8.a_2 onClick;
    public final boolean enabled;
    public final r0.p_2 modifier;
    public final int changed;
    public final int defaults;

    public ProviderRefreshTask(String text, b8.a_2 onClick, boolean enabled, r0.p_2 modifier, int changed, int defaults) {
        this.text = text;
        this.onClick = onClick;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object g(Object composer, Object changedFlags) {
        ((Number) changedFlags).intValue();
        // OR-ing with 1 sets the lowest bit of changed before it goes through d0.r_2.K, so a
        // changed of 4 arrives as 5; defaults is passed as stored.
        ContentQueries.actionButton(this.text, this.onClick, this.enabled, this.modifier, (d0.q_2) composer, d0.r_2.K(this.changed | 1), this.defaults);
        return M7.A_2.a;
    }
}
