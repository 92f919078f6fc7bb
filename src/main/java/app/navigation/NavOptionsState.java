/*
 * Plain mutable holder for a pop-up target given by id or route, its inclusive and save-state
 * flags, and enter and exit animation values.
 */
package app.navigation;

public final class NavOptionsState {
    public int popUpToId;
    public String popUpToRoute;
    public boolean popUpToInclusive;
    public boolean popUpToSaveState;
    public int enterAnim;
    public int exitAnim;
}
