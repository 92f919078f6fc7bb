/*
 * Supplies the real wall-clock time in milliseconds as a () -> Long, with one shared instance.
 */
package app.network.client

/**
 * Singleton do clock real (System.currentTimeMillis).
 */
internal class CurrentTimeMillisFunction : () -> Long {
    override fun invoke(): Long = java.lang.System.currentTimeMillis()

    companion object {
        val timeSource = CurrentTimeMillisFunction()
    }
}
