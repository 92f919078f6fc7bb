/*
 * Keeps every argument of one ContentQueries.formTextField call, namely the value and its change
 * callback, a label, a modifier, an enabled flag and the K options and actions, and repeats that
 * call each time g runs.
 */
package app.brarevel.sync4;

public final class ProviderUpdateTask implements b8.e_2 {
    public final String value;
    public final b8.c_2 onValueChange;
    public final String label;
    public final r0.m_2 modifier;
    public final boolean enabled;
    public final K.U_2 options;
    public final K.T_2 actions;
    public final int changed;
    public final int defaults;

    public ProviderUpdateTask(String value, b8.c_2 onValueChange, String label, r0.m_2 modifier, boolean enabled, K.U_2 options, K.T_2 actions, int changed, int defaults) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.options = options;
        this.actions = actions;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object g(Object composer, Object changedFlags) {
        ((Number) changedFlags).intValue();
        // changed gets its lowest bit set before d0.r_2.K, as in the other tasks of this package,
        // and defaults is passed as stored; g's first argument must be a d0.q_2 or the cast
        // throws.
        ContentQueries.formTextField(this.value, this.onValueChange, this.label, this.modifier, this.enabled, this.options, this.actions, (d0.q_2) composer, d0.r_2.K(this.changed | 1), this.defaults);
        return M7.A_2.a;
    }
}
