/*
 * Copies an outside query into the field, with the cursor at its end.
 */
package app.brarevel.ui4

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal fun SyncSearchQuery(query: String, queryState: MutableState<TextFieldValue>) {
    // Equal text is skipped, which keeps the user's cursor.
    if (query != queryState.value.text) queryState.value = TextFieldValue(query, TextRange(query.length))
}
