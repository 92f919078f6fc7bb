/*
 * Immutable pair of a route string and the RouteArgType kept as its typeSerializer field.
 */
package app.navigation;

public final class RouteTypeInfo {
    public final String route;
    public final RouteArgType typeSerializer;

    public RouteTypeInfo(String str, RouteArgType routeArgType) {
        this.route = str;
        this.typeSerializer = routeArgType;
    }
}
