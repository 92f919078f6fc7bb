package app.chip;

import S0.O0_2;

/**
 * Both branches of b() call renderToggle with the same arguments, so kind does not change the
 * behaviour.
 */
public final class ToggleAction implements b8.a_2 {
    public final int kind;
    public final boolean flag;
    public final boolean isLoading;
    public final w0.y_2 job;
    public final O0_2 controller;
    public final d0.X textState;
    public final m8.x_2 scope;
    public final H.c_2 ui;
    public final d0.X visibleState;

    /**
     * The final int goes into kind and chooses only between identical branches.
     */
    public ToggleAction(boolean flag, boolean isLoading, w0.y_2 job, O0_2 controller, d0.X textState, m8.x_2 scope, H.c_2 ui, d0.X visibleState, int $changed$iv) {
        this.kind = $changed$iv;
        this.flag = flag;
        this.isLoading = isLoading;
        this.job = job;
        this.controller = controller;
        this.textState = textState;
        this.scope = scope;
        this.ui = ui;
        this.visibleState = visibleState;
    }

    @Override
    public final Object b() {
        switch (kind) {
            case 0:
                ContentSection.renderToggle(flag, isLoading, job, controller, textState, scope, ui, visibleState);
                return M7.A_2.a;
            default:
                ContentSection.renderToggle(flag, isLoading, job, controller, textState, scope, ui, visibleState);
                return M7.A_2.a;
        }
    }
}
