/*
 * Wraps a suspending block so it can be run later through invoke.
 */
package app.brarevel.sync2

class DeferredBlockCoroutine(
    private val block: suspend () -> Any?,
) {
    suspend fun invoke(): Any? = block.invoke()
}
