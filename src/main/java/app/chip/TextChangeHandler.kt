package app.chip

class TextChangeHandler(
    val lastValue: String,
    val onValueChange: b8.c_2,
    val valueState: d0.X,
    val value: Int
) : b8.c_2 {
    override fun invoke(obj: Any?): Any? {
        val textFieldValue = obj as h1.w_2
        when (value) {
            // Branches 0-3 keep the raw edit and report the text only when it differs from the
            // last reported value, so cursor-only moves do not call onValueChange.
            0, 1, 2, 3 -> {
                valueState.setValue(textFieldValue)
                val text = textFieldValue.a.n
                if (text != lastValue) {
                    onValueChange.invoke(text)
                }
            }
            else -> {
                // Keeps at most two digits and puts the cursor at the end
                val text = textFieldValue.a.n
                val builder = StringBuilder()
                val length = text.length
                for (i in 0 until length) {
                    val ch = text[i]
                    if (Character.isDigit(ch)) {
                        builder.append(ch)
                    }
                }
                // Keeps the first two digits, e.g. "a1b23" becomes "12"; the cursor goes to the
                // end and the old composition is kept.
                val digits = j8.k_2.r1(2, builder.toString())
                val cursor = digits.length
                val updated = h1.w_2.a(digits, c1.G_2.b(cursor, cursor), textFieldValue.c)
                valueState.setValue(updated)
                if (digits != lastValue) {
                    onValueChange.invoke(digits)
                }
            }
        }
        return M7.A_2.a
    }
}
