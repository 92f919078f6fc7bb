/*
 * Wraps an optional RuntimeException as an XtreamException with the given message.
 */
package app.brarevel.data.remote.xtream

class XtreamRuntimeException(cause: RuntimeException?, message: String) : XtreamException(message, cause)
