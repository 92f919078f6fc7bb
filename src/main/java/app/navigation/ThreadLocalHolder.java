/*
 * Its only content is a static initializer that creates a ThreadLocal when the class loads and
 * keeps no reference to it.
 */
package app.navigation;

public final class ThreadLocalHolder {
    static {
        new ThreadLocal<>();
    }
}
