package app.channel.ui

import kotlinx.coroutines.delay

object PinAutoSubmit {
    suspend fun `PinAutoSubmit`(onPinComplete: (String) -> Unit, pinState: androidx.compose.runtime.MutableState<String>) {
        // Acts only once exactly four digits are entered; other lengths return without doing
        // anything.
        if ((pinState.value.length != 4)) {
        } else {
            val enteredPin = pinState.value
            delay(200)
            // Submit only if the PIN did not change during the delay
            if ((pinState.value != enteredPin)) {
            } else {
                onPinComplete.invoke(enteredPin)
                // Clearing the field after submitting gets it ready for the next attempt.
                pinState.value = ""
            }
        }
    }
}
