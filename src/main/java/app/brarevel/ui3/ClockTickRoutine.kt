/*
 * Refreshes timeText with the formatted current time every ten seconds, looping until its
 * coroutine is cancelled.
 */
package app.brarevel.ui3

import androidx.compose.runtime.MutableState
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.delay

suspend fun ClockTickRoutine(timeText: MutableState<String>, dateFormat: DateFormat) {
    while (true) {
        val date = Date()
        timeText.value = dateFormat.format(date)
        delay(10000L)
    }
}
