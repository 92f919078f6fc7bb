package app.brarevel.sync4

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The masked secret field shows only the character just typed, and hides it again after a moment or on deletion. */
class SearchSuggestionUpdateTest {
    @Test
    fun revealsOnlyTheLastTypedCharacterWhileMasked() {
        val text = mutableStateOf<Any?>("ab")
        val index = mutableStateOf<Any?>(null)
        SearchSuggestionUpdate(true, "abc", text, index, null).invoke(null, null)
        assertEquals("abc", text.value)
        assertEquals(2, index.value)

        SearchSuggestionUpdate(true, "ab", text, index, null).invoke(null, null)
        assertEquals("ab", text.value)
        assertNull(index.value)

        // Shown, the character is masked again 1.5 s later (clearAfterDelay), unless another one was typed meanwhile.
        val shown = mutableStateOf<Int?>(2)
        kotlinx.coroutines.test.runTest { clearAfterDelay(true, "abc", shown) }
        assertNull(shown.value)

        index.value = 1
        SearchSuggestionUpdate(false, "abcd", text, index, null).invoke(null, null)
        assertEquals("abcd", text.value)
        assertNull(index.value)
    }
}
