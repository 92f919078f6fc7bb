/*
 * Empty marker interface that declares no methods and only supplies a type.
 */
package app.navigation;

public interface NavDestinationTag {
}
