/*
 * Sends one command to a plugin's bound service and returns the service's reply bundle. send binds
 * the service by explicit class name under ACTION, waits for the binder from
 * BoundServiceConnection, posts a Message carrying the command and payload with a reply Messenger,
 * and suspends until a reply arrives. The wait is bounded by timeoutMs. Afterwards the connection
 * goes to ServiceUnbindCoroutine whether the call succeeded, failed or timed out. request is the
 * same call with an empty argument bundle.
 */
package app.plugin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import app.service.BoundServiceConnection
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import java.io.IOException

/**
 * Talks to a plugin's exported service (the one answering [ACTION]) through a [Messenger]: each call
 * binds the service, sends one message whose `what` is the command and whose data is the argument
 * bundle, waits for the reply bundle and unbinds again.
 */
class PluginClient(private val context: Context) {

    suspend fun send(
        packageName: String,
        serviceClassName: String,
        command: Int,
        payload: Bundle = Bundle(),
        timeoutMs: Long = DEFAULT_TIMEOUT_MS,
    ): Bundle {
        val connection = BoundServiceConnection()
        val intent = Intent(ACTION).setClassName(packageName, serviceClassName)
        // A refused binding surfaces as IOException, so callers handle one exception type for
        // every binding failure.
        val bound = try {
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: SecurityException) {
            throw IOException("Plugin $packageName does not allow binding its service", e)
        }
        // A false return still leaves the connection registered, so it is unbound too; a failure
        // of that unbind is ignored.
        if (!bound) {
            runCatching { context.unbindService(connection) }
            throw IOException("Plugin service $packageName/$serviceClassName could not be bound")
        }
        try {
            // One timeout covers both waits, the binder and the reply; exceeding it throws
            // TimeoutCancellationException out of send.
            return withTimeout(timeoutMs) {
                val service = connection.binder.await()
                val reply = CompletableDeferred<Bundle>()
                // Only the first reply completes the deferred; any later message to this handler
                // leaves the result unchanged.
                val replyHandler = Handler(Looper.getMainLooper()) { message ->
                    reply.complete(Bundle(message.data))
                    true
                }
                val message = Message.obtain(null, command).apply {
                    data = payload
                    replyTo = Messenger(replyHandler)
                }
                Messenger(service).send(message)
                reply.await()
            }
        } finally {
            // NonCancellable lets this suspending cleanup run even after a timeout or
            // cancellation.
            @Suppress("UNCHECKED_CAST")
            withContext(NonCancellable, ServiceUnbindCoroutine(context, connection, null) as suspend CoroutineScope.() -> Any?)
        }
    }

    companion object {
        const val ACTION = "app.brarevel.plugin.API"
        const val DEFAULT_TIMEOUT_MS = 10_000L

        /** Sends [command] with no arguments. */
        @JvmStatic
        suspend fun request(
            pluginClient: PluginClient,
            packageName: String,
            serviceClassName: String,
            command: Int,
            timeoutMs: Long,
        ): Bundle = pluginClient.send(packageName, serviceClassName, command, Bundle(), timeoutMs)
    }
}
