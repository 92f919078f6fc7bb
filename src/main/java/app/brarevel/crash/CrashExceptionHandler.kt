package app.brarevel.crash

import android.content.Context

/**
 * Default uncaught-exception handler: writes the crash report, then hands the exception on to the
 * handler that was installed before it, so the platform still ends the process.
 */
class CrashExceptionHandler(
    private val previous: Thread.UncaughtExceptionHandler?,
    context: Context
) : Thread.UncaughtExceptionHandler {
    private val reporter by lazy { CrashReporter(context.applicationContext ?: context) }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // A failed write must not keep the previous handler from running.
        runCatching { reporter.write(thread, throwable) }
        previous?.uncaughtException(thread, throwable)
    }
}
