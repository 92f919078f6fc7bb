/*
 * Zero-argument function that returns System.currentTimeMillis() boxed as Any; INSTANCE is a
 * shared instance.
 */
package app.network.client

class CurrentTimeMillisRef : () -> Any {
    override fun invoke(): Any {
        return System.currentTimeMillis()
    }

    companion object {
        @JvmField
        val INSTANCE: CurrentTimeMillisRef = CurrentTimeMillisRef()
    }
}
