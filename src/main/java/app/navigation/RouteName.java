/*
 * Annotation carrying a route name string, retained at runtime for reflective lookup.
 */
package app.navigation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RouteName {
    String value();
}
