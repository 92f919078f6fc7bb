/*
 * A Density whose Sp and Dp conversions go through the given FontScaleConverter rather than
 * through fontScale alone.
 */
package density

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.fontscaling.FontScaleConverter

/**
 * A [Density] that uses the provided [converter] for Sp and Dp conversions.
 */
data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: FontScaleConverter,
) : Density {

    override fun TextUnit.toDp(): Dp {
        // Any unit other than Sp fails here with IllegalStateException.
        check(type == TextUnitType.Sp) { "Only Sp can convert to Px" }
        return Dp(converter.convertSpToDp(value))
    }

    /**
     * The converted value is always returned as Sp.
     */
    override fun Dp.toSp(): TextUnit = TextUnit(converter.convertDpToSp(value), TextUnitType.Sp)
}
