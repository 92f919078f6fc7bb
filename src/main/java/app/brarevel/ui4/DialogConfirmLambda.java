/*
 * Captures the texts, two flags and three callbacks of one FloatFormatter.ConfirmDialog call and
 * replays it from g. g takes its first argument as the d0.q_2 composer and ignores the second.
 */
package app.brarevel.ui4;

public final class DialogConfirmLambda implements b8.e_2 {
    public final String title;

    public final String $message;

    public final String subtitle;

    public final boolean isSelected;

    public final boolean isChecked;

    public final b8.a_2 $onConfirm;

    public final b8.a_2 $onDismiss;

    public final b8.a_2 $onNeutral;

    public DialogConfirmLambda(String title, String $message, String subtitle, boolean isSelected, boolean isChecked,
            b8.a_2 $onConfirm, b8.a_2 $onDismiss, b8.a_2 $onNeutral, int changed) {
        this.title = title;
        this.$message = $message;
        this.subtitle = subtitle;
        this.isSelected = isSelected;
        this.isChecked = isChecked;
        this.$onConfirm = $onConfirm;
        this.$onDismiss = $onDismiss;
        this.$onNeutral = $onNeutral;
    }

    @Override
    public final Object g(Object p1, Object p2) {
        d0.q_2 composer = (d0.q_2) p1;
        // These flags come from d0.r_2.K applied to the constant 1, not from any stored value.
        int changedFlags = d0.r_2.K(1);
        b8.a_2 $onDismiss = this.$onDismiss;
        b8.a_2 $onNeutral = this.$onNeutral;
        // Arguments keep constructor order, so the confirm, dismiss and neutral callbacks must not
        // be swapped when the object is built.
        FloatFormatter.ConfirmDialog(title, $message, subtitle, isSelected, isChecked, $onConfirm, $onDismiss,
                $onNeutral, composer, changedFlags);
        return M7.A_2.a;
    }
}
