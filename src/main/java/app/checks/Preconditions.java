/*
 * Static helpers that always throw, either IllegalArgumentException or IllegalStateException,
 * carrying the caller's message.
 */
package app.checks;

public abstract class Preconditions {
    public static final void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }
}
