/*
 * CancellationException that carries an int reason code set at construction and has no message.
 */
package app.constraints;

import java.util.concurrent.CancellationException;

public final class StoppedException extends CancellationException {
    public final int reason;

    public StoppedException(int i) {
        this.reason = i;
    }
}
