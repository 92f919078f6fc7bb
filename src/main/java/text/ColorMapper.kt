package text

import graphics.Color
import graphics.ColorConversions

object ColorMapper : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        // false stands for an unspecified color; null or a value that is not an Int throws.
        val mapped = if (value == false) Color(Color.Unspecified) else Color(ColorConversions.fromInt(value as Int))
        return mapped
    }
}
