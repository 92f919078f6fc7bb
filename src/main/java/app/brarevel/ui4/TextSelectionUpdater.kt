/*
 * Copies outside text into a text field state while keeping the cursor and the composition range
 * inside the new text.
 */
package app.brarevel.ui4

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope

fun interface TextSelectionUpdater {
    suspend operator fun invoke(scope: CoroutineScope)
}

internal class StringSettingLambda(
    private val text: String,
    private val state: MutableState<TextFieldValue>,
) : TextSelectionUpdater {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val current = state.value
        // Equal text leaves the state alone, so the user's current selection is not reset.
        if (text != current.text) {
            val length = text.length
            // Clamping keeps offsets valid; for example, new text "abc" with a prior selection of
            // 5..7 becomes 3..3.
            val selectionStart = current.selection.start.coerceIn(0, length)
            val selectionEnd = current.selection.end.coerceIn(0, length)
            val composition = current.composition?.let { range ->
                val start = range.start.coerceIn(0, length)
                val end = range.end.coerceIn(0, length)
                // A composition range that is reversed after clamping is dropped.
                if (start <= end) TextRange(start, end) else null
            }
            state.value = TextFieldValue(
                text = text,
                selection = TextRange(selectionStart, selectionEnd),
                composition = composition,
            )
        }
    }
}
