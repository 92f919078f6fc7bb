/*
 * Mutable holder pairing a route string with an untyped, initially empty item list.
 */
package app.navigation;

import java.util.ArrayList;

public final class RouteBuilder {
    public String route;
    public final ArrayList items = new ArrayList<>();
}
