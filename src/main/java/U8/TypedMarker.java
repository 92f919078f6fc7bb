/*
 * A generic marker interface with a single type parameter and no methods.
 */
package U8;

public interface TypedMarker<T> {
}
