package app.brarevel.crash

import java.util.concurrent.atomic.AtomicBoolean

/** Process-wide state of the crash handler. */
object CrashHandler {
    /** Set once the default uncaught-exception handler has been installed in this process. */
    val installed = AtomicBoolean(false)
}
