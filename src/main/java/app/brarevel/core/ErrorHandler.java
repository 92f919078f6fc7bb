/*
 * Coroutine exception handler element registered under the key passed to its constructor, carrying
 * an integer priority.
 */
package app.brarevel.core;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Read in handleException, which returns without acting on the context or throwable.
     */
    public final int priority;

    public ErrorHandler(CoroutineContext.Key key, int priority) {
        super(key);
        this.priority = priority;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable throwable) {
        int priority = this.priority;
    }

    private final void logFailure(CoroutineContext coroutineContext, Throwable th) {
    }

    private final void reportFailure(CoroutineContext coroutineContext, Throwable th) {
    }
}
