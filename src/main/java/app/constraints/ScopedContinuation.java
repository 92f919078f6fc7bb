/*
 * Holds the resume state for BackupImporter.run: u stores the result, sets the top bit of label
 * and calls run with two null arguments and this object.
 */
package app.constraints;

import kotlin.coroutines.Continuation;

public final class ScopedContinuation extends S7.c_2 {
    public Object result;
    public int label;

    public ScopedContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BackupImporter.run(null, null, this);
    }
}
