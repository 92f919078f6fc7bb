package app.brarevel.text

/** A text insertion waiting for its target (sync/SyncTaskCoroutine.deliverPending hands it on). */
interface TextInsertSession {
    /** Where the pending text goes, if there is a target. */
    val target: Target?

    /** Set once the pending text was handed on or dropped. */
    var finished: Boolean

    suspend fun awaitReady()

    /** The pending text and its position, taken from the session; null when none waits. */
    fun takePending(): Pair<String, Int>?

    interface Target {
        fun insertAt(text: String, position: Int)
    }
}
