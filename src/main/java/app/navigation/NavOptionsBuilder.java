/*
 * Collects navigation options: launch and restore flags, a pop-up target route with its inclusive
 * and save-state flags, and a NavOptionsState that starts with unset values. Callers set the flags
 * directly, and popUpTo records a route target. popUpTo runs the caller's block on a fresh
 * PopUpToState and copies its inclusive flag back. popUpTo changes only this builder's own fields
 * and leaves builtOptions as constructed.
 */
package app.navigation;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class NavOptionsBuilder {
    public boolean launchSingleTop;
    public boolean restoreState;
    public String targetRoute;
    public boolean popUpToInclusive;
    public boolean popUpToSaveState;
    public final NavOptionsState builtOptions;
    public int targetRouteId;

    /**
     * The state's pop-up id, both animation values and targetRouteId all start at -1, the same
     * value popUpTo writes into targetRouteId when a route becomes the target.
     */
    public NavOptionsBuilder() {
        NavOptionsState navOptionsState = new NavOptionsState();
        navOptionsState.popUpToId = -1;
        navOptionsState.enterAnim = -1;
        navOptionsState.exitAnim = -1;
        builtOptions = navOptionsState;
        targetRouteId = -1;
    }

    public final void popUpTo(String str, Function1 function1) {
        // Blank input such as "" or "   " skips straight to the exception below, so no field is
        // changed.
        if (!StringsKt.isBlank(str)) {
            this.targetRoute = str;
            // A route target and a numeric target are not kept together, so choosing a route
            // resets the id.
            this.targetRouteId = -1;
            this.popUpToInclusive = false;
            // Inclusive is cleared before the block runs and then taken from the block's state,
            // and save-state is always cleared, so flags from an earlier popUpTo call never carry
            // over.
            PopUpToState popUpToState = new PopUpToState();
            function1.invoke(popUpToState);
            this.popUpToInclusive = popUpToState.inclusive;
            this.popUpToSaveState = false;
            return;
        }
        throw new IllegalArgumentException("Cannot pop up to an empty route");
    }
}
