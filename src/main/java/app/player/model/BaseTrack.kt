/*
 * Base class for tracks whose toString returns only the name; parent and position start as null
 * and -1.
 */
package app.player.model

abstract class BaseTrack(val name: String, val enabled: Boolean) {
    var parent: ParsedData? = null
    var position: Long = -1

    abstract fun getDuration(): Long
    final override fun toString(): String {
        return name
    }
}
