package app.brarevel.data.remote.xtream

/** An Xtream request answered with an HTTP error status. */
open class HttpStatusException(
    val statusCode: Int,
    message: String,
) : XtreamException(message, null)

/** The panel refused the credentials (HTTP 401, or 403 on a request that names no action). */
class AuthenticationException(statusCode: Int, message: String) : HttpStatusException(statusCode, message)

/** The panel refused one action or answered with another error status. */
class ActionForbiddenException(statusCode: Int, message: String) : HttpStatusException(statusCode, message)

/** The panel asked the client to slow down (HTTP 429 or an equivalent answer). */
class ThrottledException(message: String) : XtreamException(message, null)

/** A request that ran past its time limit. */
class RequestTimeoutException(message: String, cause: Throwable? = null) : XtreamException(message, cause)

/** A panel answer that reports an error of its own; its message is shown to the user as it is. */
class XtreamApiException(message: String, cause: Throwable? = null) : XtreamException(message, cause)

/** The panel answered but marked the account as not authenticated, expired or disabled. */
class XtreamCredentialsException(message: String) : XtreamException(message, null)
