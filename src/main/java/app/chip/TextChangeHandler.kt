/*
 * Text-field change callback: values 0 to 3 store the incoming TextFieldValue unchanged, and any
 * other value first reduces it to at most two digits. In both cases onValueChange fires only when
 * the resulting text differs from lastValue.
 */
package app.chip

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class TextChangeHandler(
    val lastValue: String,
    val onValueChange: (String) -> Unit,
    val valueState: MutableState<TextFieldValue>,
    val value: Int
) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        val textFieldValue = obj as TextFieldValue
        when (value) {
            0, 1, 2, 3 -> {
                valueState.value = textFieldValue
                val text = textFieldValue.text
                if (text != lastValue) {
                    onValueChange.invoke(text)
                }
            }
            else -> {
                // Keeps at most two digits and puts the cursor at the end
                val text = textFieldValue.text
                val builder = StringBuilder()
                val length = text.length
                for (i in 0 until length) {
                    val ch = text[i]
                    if (Character.isDigit(ch)) {
                        builder.append(ch)
                    }
                }
                // E.g. "a1b23" filters to "123" and is cut to "12", so the cursor lands at 2.
                val digits = builder.toString().take(2)
                val cursor = digits.length
                // The incoming composition is kept even though the text may have shrunk.
                val updated = TextFieldValue(digits, TextRange(cursor, cursor), textFieldValue.composition)
                valueState.value = updated
                // lastValue is fixed when the handler is built, not read from valueState.
                if (digits != lastValue) {
                    onValueChange.invoke(digits)
                }
            }
        }
        return Unit
    }
}
