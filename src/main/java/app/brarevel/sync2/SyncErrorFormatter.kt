package app.brarevel.sync2

import app.brarevel.data.remote.xtream.XtreamErrorMessages

/** Turns a sync failure into the text a sync record and its message show. */
class SyncErrorFormatter {
    /** The failure's message, or its kind when it has none. */
    fun describeFailure(failure: Throwable): String = failure.message?.ifBlank { null } ?: failure.javaClass.simpleName

    /**
     * The text a user is shown: [prefix] and the failure, as the first commit's XtreamErrorMessages words it
     * (a refused login, an untrusted certificate, an HTTP status; credentials in addresses masked).
     */
    fun userMessage(prefix: String, failure: Throwable): String =
        XtreamErrorMessages.toUserMessage(prefix, failure as? Exception ?: RuntimeException(describeFailure(failure), failure))

    /** [userMessage] and [describeFailure] as ProviderSyncTask, ProviderIndexTask and the index rebuild call them. */
    fun toUserMessage(prefix: String, failure: Throwable): String = userMessage(prefix, failure)
    fun describe(failure: Throwable): String = describeFailure(failure)
    fun technicalDetails(failure: Throwable): String = describeFailure(failure)
    fun toLogDetail(failure: Throwable): String = describeFailure(failure)
}
