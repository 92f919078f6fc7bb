package app.brarevel.concurrency

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Holds a main-looper handler built once at class load and a volatile Choreographer slot; neither
 * is read by the members here.
 */
object MainThreadHandler {
    // Built once for the main looper; null when the handler cannot be created.
    private val mainHandler: HandlerDispatcher? =
        runCatching { createHandler(Looper.getMainLooper()).asCoroutineDispatcher() }
            .getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    const val DEFAULT_FLAGS = 0

    /**
     * Creates an asynchronous [Handler] for [looper]: through `Handler.createAsync` on API 28 and
     * later, otherwise through the hidden `Handler(Looper, Callback, boolean)` constructor.
     */
    fun createHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // createAsync is looked up reflectively rather than called directly; a missing method
            // throws NoSuchMethodException, which is not caught here.
            return Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        return createAsyncHandlerLegacy(looper)
    }

    /** Creates an async Handler through the hidden constructor, if it exists. */
    @Suppress("DEPRECATION")
    private fun createAsyncHandlerLegacy(looper: Looper): Handler {
        return try {
            val ctor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
            )
            // The true argument asks for an asynchronous handler; the null callback leaves message
            // handling to the handler itself.
            ctor.newInstance(looper, null, true) as Handler
        } catch (_: NoSuchMethodException) {
            // The constructor is missing; use a plain Handler instead.
            Handler(looper)
        }
    }

}
