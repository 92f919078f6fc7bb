/*
 * Cancellation handler that only closes the Response it is given. It returns Unit and leaves the
 * cause and the context unused.
 */
package app.brarevel.flow;

import okhttp3.Response;

import kotlin.Unit;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function3;

public final class ErrorHandler implements Function3 {
    public static final ErrorHandler INSTANCE = new ErrorHandler();

    @Override
    public final Object invoke(Object th, Object obj, Object obj2) {
        // Arguments come in as the cancellation cause, the undelivered value and the coroutine
        // context, so the casts must match that order.
        Throwable th2 = (Throwable) th;
        Response response = (Response) obj;
        CoroutineContext context = (CoroutineContext) obj2;
        try {
            response.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            // Checked failures while closing are ignored
        }
        return Unit.INSTANCE;
    }
}
