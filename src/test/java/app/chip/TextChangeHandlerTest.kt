/*
 * Checks that a TextChangeHandler filters typed input and passes the result both to the shared
 * state and to the change callback.
 */
package app.chip

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import org.junit.Assert.assertEquals
import org.junit.Test

class TextChangeHandlerTest {
    @Test
    fun numberFieldKeepsTheFirstTwoDigitsAndPutsTheCursorAtTheEnd() {
        val reported = ArrayList<String>()
        val state = mutableStateOf(TextFieldValue(""))
        // The input "a1b23" holds the digits 1, 2 and 3, and only "12" is kept, so the cursor
        // moves from 5 to 2, the new end.
        TextChangeHandler("", { reported.add(it) }, state, 4).invoke(TextFieldValue("a1b23", TextRange(5)))
        assertEquals(TextFieldValue("12", TextRange(2)), state.value)
        assertEquals(listOf("12"), reported)
    }
}
