/*
 * A generic marker interface that adds a type parameter to Cloneable and declares no methods.
 */
package U8;

public interface CloneableType<T> extends Cloneable {
}
