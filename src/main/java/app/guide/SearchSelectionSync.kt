/*
 * Copies a new search text into a text-field state, keeping the old selection and composition
 * clamped to the new text's length.
 */
package app.guide

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope

internal class SearchSelectionSync(
    private val newText: String,
    private val textState: MutableState<TextFieldValue>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        // Equal text leaves the state untouched, so a repeated call keeps the user's current
        // selection.
        if (newText != textState.value.annotatedString.text) {
            // Example: selection 3..8 on a new text of length 5 becomes 3..5; a reversed selection
            // stays reversed.
            var start = textState.value.selection.start.coerceIn(0, newText.length)
            var end = textState.value.selection.end.coerceIn(0, newText.length)
            val compositionRange = textState.value.composition?.let { compositionRange ->
                val compositionStart = compositionRange.start.coerceIn(0, newText.length)
                val compositionEnd = compositionRange.end.coerceIn(0, newText.length)
                // Clamping keeps an inverted composition inverted, so such a composition is
                // dropped.
                if (compositionStart <= compositionEnd) {
                    TextRange(compositionStart, compositionEnd)
                } else {
                    null
                }
            }
            textState.value = textState.value.copy(
                text = newText,
                selection = TextRange(start, end),
                composition = compositionRange,
            )
        }
        return
    }
}
