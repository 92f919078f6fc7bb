// Stand-in for the unserved androidx.tv:tv-material library (no version is served): only the members the app
// calls, handed on to compose material3.
package androidx.tv.material3

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A coloured shadow drawn around a surface, [elevation] deep; [None] draws nothing. */
@Immutable
class Glow(val elevationColor: Color, val elevation: Dp) {
    override fun equals(other: Any?): Boolean =
        this === other || other is Glow && elevationColor == other.elevationColor && elevation == other.elevation

    override fun hashCode(): Int = 31 * elevationColor.hashCode() + elevation.hashCode()

    override fun toString(): String = "Glow(elevationColor=$elevationColor, elevation=$elevation)"

    companion object {
        val None = Glow(Color.Transparent, 0.dp)
    }
}

/** The glow of a clickable surface in its resting, focused and pressed states. */
@Immutable
class ClickableSurfaceGlow(val glow: Glow, val focusedGlow: Glow, val pressedGlow: Glow)
