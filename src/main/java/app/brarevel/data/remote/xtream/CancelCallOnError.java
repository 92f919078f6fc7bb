/*
 * Cancels the held OkHttp call whenever invoked with a Throwable, ignoring the throwable itself,
 * and returns Kotlin's Unit.
 */
package app.brarevel.data.remote.xtream;

public final class CancelCallOnError implements kotlin.jvm.functions.Function1 {
    final okhttp3.Call $call;

    public CancelCallOnError(okhttp3.Call call) {
        this.$call = call;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable it = (Throwable) obj;
        this.$call.cancel();
        return kotlin.Unit.INSTANCE;
    }
}
