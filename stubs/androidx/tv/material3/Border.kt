// Stand-in for the unserved androidx.tv:tv-material library (no version is served): only the members the app
// calls, handed on to compose material3.
package androidx.tv.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** A border drawn around a surface: its stroke and the shape it follows. */
@Immutable
class Border(val border: BorderStroke, val shape: Shape = RoundedCornerShape(8.dp)) {
    override fun equals(other: Any?): Boolean =
        this === other || other is Border && border == other.border && shape == other.shape

    override fun hashCode(): Int = 31 * border.hashCode() + shape.hashCode()

    override fun toString(): String = "Border(border=$border, shape=$shape)"

    companion object {
        /** No border: a zero-width transparent stroke. */
        val None = Border(BorderStroke(0.dp, Color.Transparent), RoundedCornerShape(0.dp))
    }
}
