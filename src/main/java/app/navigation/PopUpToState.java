/*
 * Mutable flag object that popUpTo hands to its callback to collect inclusive.
 */
package app.navigation;

public final class PopUpToState {
    public boolean inclusive;
}
