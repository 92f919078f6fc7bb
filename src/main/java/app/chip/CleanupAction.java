package app.chip;

import i5.SelectionCallback;

/**
 * Calls the owner's job first and then the holder's onClick; kind does not change this.
 */
public final class CleanupAction implements b8.a_2 {
    public final int kind;
    public final SelectionCallback owner;
    public final ChipRowItem holder;

    public CleanupAction(SelectionCallback owner, ChipRowItem holder, int $changed$iv) {
        this.kind = $changed$iv;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 0:
                {
                    // owner.job runs before onClick, so this order must be kept.
                    owner.job.b();
                    this.holder.onClick.b();
                    return M7.A_2.a;
                }
            default:
                {
                    owner.job.b();
                    this.holder.onClick.b();
                    return M7.A_2.a;
                }
        }
    }
}
