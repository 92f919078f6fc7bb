/*
 * Calls PinCheckSuspend with a suspend checker, the entered PIN, a message callback, an unlock
 * callback and the error text. A wrong PIN reports the message without unlocking, and the right
 * PIN reports null and then unlocks, in that order.
 */
package app.pin

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PinCheckSuspendTest {
    @Test
    fun wrongPinShowsTheMessageAndRightPinClearsItBeforeUnlocking() = runBlocking {
        val events = mutableListOf<String>()
        val checker: suspend (String) -> Boolean = { it == "1234" }
        val onResult: (String?) -> Unit = { events.add("message=$it") }
        PinCheckSuspend(checker, "0000", onResult, { events.add("unlocked") }, "Wrong PIN")
        PinCheckSuspend(checker, "1234", onResult, { events.add("unlocked") }, "Wrong PIN")
        assertEquals(listOf("message=Wrong PIN", "message=null", "unlocked"), events)
    }
}
