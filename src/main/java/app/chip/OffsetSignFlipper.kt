/*
 * Callback whose value picks the role: 0 sets canFocus to negate, 1 to 4 return the Int negated
 * unless negate is set (e.g. 8 becomes -8), and other values negate it only when negate is set.
 */
package app.chip

class OffsetSignFlipper(
    val value: Int,
    val negate: Boolean
) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        when (value) {
            0 -> {
                val focusProperties = obj as androidx.compose.ui.focus.FocusProperties
                focusProperties.canFocus = negate
                return Unit
            }
            1, 2, 3, 4 -> {
                val offset = obj as Int
                return if (!negate) -offset else offset
            }
            else -> {
                val offset = obj as Int
                return if (negate) -offset else offset
            }
        }
    }
}
