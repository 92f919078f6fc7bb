/*
 * Single-method callback that maps a raw List to an Object.
 */
package app.functional;

import java.util.List;

public interface ListFunction {
    Object apply(List list);
}
