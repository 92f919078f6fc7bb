/*
 * Replaces the held text field value when its text differs from the given text. The old selection
 * and composition are kept, clamped to the new text's bounds.
 */
package app.brarevel.sync4

import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.math.MathUtils

internal fun SelectionSyncer(selectedText: String, selectionState: androidx.compose.runtime.MutableState<TextFieldValue>) {
    val currentText = selectionState.value.annotatedString.text
    // Equal text leaves the state untouched, so cursor and composition are not rebuilt.
    if (selectedText != currentText) {
        val sel = selectionState.value.selection
        // Clamps to 0..length; with new text of length 3, a selection 2..7 becomes 2..3.
        val clamp: (Int) -> Int = { index -> MathUtils.clamp(index, 0, selectedText.length) }
        
        val start = clamp(sel.start)
        val end = clamp(sel.end)

        val compositionRange = selectionState.value.composition
        val clampedComposition = if (compositionRange != null) {
            val cs = clamp(compositionRange.start)
            val ce = clamp(compositionRange.end)
            // A reversed composition range is dropped to null rather than carried over.
            if (cs <= ce) androidx.compose.ui.text.TextRange(cs, ce) else null
        } else {
            null
        }
        selectionState.value = TextFieldValue(
            annotatedString = androidx.compose.ui.text.AnnotatedString(selectedText),
            selection = androidx.compose.ui.text.TextRange(start, end),
            composition = clampedComposition
        )
    }
}
