/*
 * Adapts a no-argument function so callers get either its Boolean result or Unit; the kind fixed
 * at construction chooses which.
 */
package app.brarevel.playback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs the delegate; kind 0 passes its Boolean result through, every other kind returns Unit. */
public final class PlayerActionAdapter implements Function0 {

    public final Function0 delegate;
    public final int kind;

    public PlayerActionAdapter(int kind, Function0 delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
        case 0:
            {
                // Throws ClassCastException if the delegate returns a non-Boolean; a null result
                // is passed through as null.
                Boolean success = (Boolean) delegate.invoke();
                return success;
            }
        default:
            {
                delegate.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
