/*
 * Turns a saved color value back into a Color: false gives Color.Unspecified, and anything else
 * must be an Int.
 */
package text

import androidx.compose.ui.graphics.Color

object ColorMapper : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        val mapped = if (value == false) Color.Unspecified else Color(value as Int)
        return mapped
    }
}
