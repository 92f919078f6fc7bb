/*
 * Bundles the search field's state and collaborators so that one call to b does three things in
 * order. It resets the query held in queryState to an empty value, passes the empty string to
 * onTextChange, and then hands the remaining captured values to ContentSection.renderToggle.
 */
package app.chip;

import S0.O0_2;

public final class ClearSearchAction implements b8.a_2 {
    public final b8.c_2 onTextChange;
    public final d0.X queryState;
    public final boolean isActive;
    public final boolean isLoading;
    public final w0.y_2 controller;
    public final O0_2 job;
    public final d0.X textState;
    public final m8.x_2 scope;
    public final H.c_2 ui;
    public final d0.X visibleState;

    public ClearSearchAction(b8.c_2 onTextChange, d0.X queryState, boolean isActive, boolean isLoading, w0.y_2 controller, O0_2 job, d0.X textState, m8.x_2 scope, H.c_2 ui, d0.X visibleState) {
        this.onTextChange = onTextChange;
        this.queryState = queryState;
        this.isActive = isActive;
        this.isLoading = isLoading;
        this.controller = controller;
        this.job = job;
        this.textState = textState;
        this.scope = scope;
        this.ui = ui;
        this.visibleState = visibleState;
    }

    // clears the query text and notifies the listener
    @Override
    public final Object b() {
        // The new value is built from an empty string and c1.G_2.b(0, 0). It is written to
        // queryState before onTextChange runs, so the listener is called only after the state
        // already holds it.
        h1.w_2 it = new h1.w_2("", c1.G_2.b(0, 0), 4);
        queryState.setValue(it);
        onTextChange.invoke("");
        // onTextChange and queryState are not passed on; renderToggle receives the other eight
        // captured values in constructor order.
        ContentSection.renderToggle(this.isActive, isLoading, controller, job, textState, scope, ui, visibleState);
        return M7.A_2.a;
    }
}
