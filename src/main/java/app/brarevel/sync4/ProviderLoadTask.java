/*
 * Holds the arguments for one of two ContentQueries calls and makes that call whenever g runs:
 * mode 0 draws selectableRow and mode 1 draws selectableCard. The constructor used fixes the mode,
 * so each instance always repeats the same call with the same stored values.
 */
package app.brarevel.sync4;

public final class ProviderLoadTask implements b8.e_2 {
    /**
     * Set only by the constructors: 1 by the five-argument one, 0 by the six-argument one.
     */
    public final int mode;
    public final String title;
    public final String subtitle;
    public final boolean selected;
    public final b8.a_2 onClick;
    // Mode 0 passes these as the defaults mask, mode 1 as the changed flags
    public final int flags;

    public ProviderLoadTask(int flags, b8.a_2 onClick, String title, String subtitle, boolean selected) {
        this.mode = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.selected = selected;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object g(Object composer, Object changedFlags) {
        ((Number) changedFlags).intValue();
        switch (this.mode) {
            case 0:
                // Here the value after the composer is built from the constant 1, while mode 1
                // builds it from flags with its lowest bit set.
                ContentQueries.selectableRow(this.title, this.selected, this.onClick, this.subtitle, (d0.q_2) composer, d0.r_2.K(1), this.flags);
                return M7.A_2.a;
            default:
                ContentQueries.selectableCard(this.title, this.subtitle, this.selected, this.onClick, (d0.q_2) composer, d0.r_2.K(this.flags | 1));
                return M7.A_2.a;
        }
    }

    public ProviderLoadTask(String title, boolean selected, b8.a_2 onClick, String subtitle, int changed, int flags) {
        this.mode = 0;
        this.title = title;
        this.selected = selected;
        this.onClick = onClick;
        this.subtitle = subtitle;
        this.flags = flags;
    }
}
