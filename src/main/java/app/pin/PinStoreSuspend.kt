/*
 * Saves a non-null PIN, then calls onFinished; a null PIN does nothing.
 */
package app.pin

import app.brarevel.settings.ParentalControlRepository

suspend fun PinStoreSuspend(pin: String?, pinStore: ParentalControlRepository, onFinished: () -> Unit) {
    if (pin != null) {
        pinStore.setParentalPin(pin)
        onFinished()
    }
}
