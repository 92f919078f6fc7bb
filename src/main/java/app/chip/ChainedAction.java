package app.chip;

import i5.SelectionCallback;

/**
 * Runs the owner's job and then the chained callback; all six kind values behave the same.
 */
public final class ChainedAction implements b8.a_2 {
    public final int kind;
    public final SelectionCallback owner;
    public final b8.a_2 callback;

    public ChainedAction(SelectionCallback owner, b8.a_2 callback, int $changed$iv) {
        this.kind = $changed$iv;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 0:
                {
                    // The owner's job always runs first, and if it throws, the chained callback
                    // does not run.
                    owner.job.b();
                    this.callback.b();
                    return M7.A_2.a;
                }
            case 1:
                {
                    owner.job.b();
                    this.callback.b();
                    return M7.A_2.a;
                }
            case 2:
                {
                    owner.job.b();
                    this.callback.b();
                    return M7.A_2.a;
                }
            case 3:
                {
                    owner.job.b();
                    this.callback.b();
                    return M7.A_2.a;
                }
            case 4:
                {
                    owner.job.b();
                    this.callback.b();
                    return M7.A_2.a;
                }
            default:
                {
                    owner.job.b();
                    this.callback.b();
                    return M7.A_2.a;
                }
        }
    }
}
