/*
 * Helpers for image content: remembering a size source chosen from the scale mode, rounding a
 * packed float size to a packed int size, and raising the error for unsupported types.
 */
package painter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import imaging.ConstraintsSizeSource
import layout.ScaleMode
import layout.ScaleModes
import sizing.SizeSource
import units.ConstraintsPacker
import kotlin.math.roundToInt

internal object ImageUtils {
    @JvmField
    val DEFAULT_FLAG = 0

    @JvmField
    val DEFAULT_CONSTRAINTS = ConstraintsPacker.pack(0, 0, 5)

    @Composable
    fun rememberContentState(contentScale: ScaleMode): SizeSource {
        val isUnspecified = contentScale == ScaleModes.NO_SCALE
        // The key is the boolean, so switching between two scaled modes keeps the same
        // ConstraintsSizeSource; only crossing to or from NO_SCALE builds a new one.
        return remember(isUnspecified) {
            if(isUnspecified) {
                SizeSource.DEFAULT
            } else {
                ConstraintsSizeSource().apply {
                    constraints = DEFAULT_CONSTRAINTS
                    callbacks = ArrayList()
                }
            }
        }
    }

    // Rounds both float halves of a packed size and packs them back as ints.
    fun packSizeConstraints(l: Long): Long {
        val width = Float.fromBits((l shr 32).toInt()).roundToInt()
        val height = Float.fromBits((l and 0xFFFFFFFFL).toInt()).roundToInt()
        // For example, width 2.6f and height 3.4f become 3 and 3, with width in the high 32 bits.
        // Masking stops a negative height from filling the high bits with sign bits.
        return (height.toLong() and 0xFFFFFFFFL) or (width.toLong() shl 32)
    }

    fun throwUnsupportedType(type: String): Nothing = throw IllegalArgumentException(
        "Unsupported type: $type. If you wish to display this $type, " +
            "use androidx.compose.foundation.Image."
    )
}
