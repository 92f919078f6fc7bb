/*
 * Keeps an int given at construction and implements b(), which reads that int and returns with no
 * side effect.
 */
package app.shapes;

import d0.G_2;

public final class EmptyCallback implements G_2 {
    public final int value;

    public EmptyCallback(int value) {
        this.value = value;
    }

    private final void clearState() {
    }

    private final void releaseResources() {
    }

    @Override
    public final void b() {
        int value = this.value;
    }
}
