/*
 * Failure variant of OperationResult carrying a message and an optional cause.
 */
package app.commands

data class ErrorResult(val message: String, val exception: Throwable? = null) : OperationResult() {
    override fun toString(): String = "Error(message=$message, exception=$exception)"
}
