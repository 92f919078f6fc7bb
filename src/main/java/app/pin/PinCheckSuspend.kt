package app.pin

/**
 * Checks [pin]; on success clears the message and calls [onSuccess], otherwise reports [invalidPinMessage].
 */
suspend fun PinCheckSuspend(
    pinChecker: suspend (String) -> Boolean,
    pin: String,
    onResult: Function1<String?, kotlin.Unit>,
    onSuccess: () -> Unit,
    invalidPinMessage: String?,
) {
    val success = pinChecker(pin)
    // On success the message is cleared with null before onSuccess runs, so a stale error does not
    // stay shown.
    if (success) {
        onResult(null)
        onSuccess()
    } else {
        onResult(invalidPinMessage)
    }
}
