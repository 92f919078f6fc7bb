package app.brarevel.sync2

/** Turns a sync failure into the text a sync record and its message show. */
class SyncErrorFormatter {
    /** The failure's message, or its kind when it has none. */
    fun describeFailure(failure: Throwable): String = failure.message?.ifBlank { null } ?: failure.javaClass.simpleName

    /** The text a user is shown: [prefix] and the failure. */
    fun userMessage(prefix: String, failure: Throwable): String = "$prefix: ${describeFailure(failure)}"
}
