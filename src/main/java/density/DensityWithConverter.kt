package density

import F5.textUnitOf
import p1.LanguageOption

/**
 * A [Density] that uses the provided [converter] for Sp and Dp conversions.
 */
data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: LanguageOption,
) : Density {

    override fun TextUnit.toDp(): DpValue {
        // Any unit other than Sp fails this check with an IllegalStateException.
        check(type == TextUnitType.Sp) { "Only Sp can convert to Px" }
        return DpValue(converter.convertSpToDp(value))
    }

    /**
     * The converted value is always typed as Sp, whatever unit the converter works in.
     */
    override fun DpValue.toSp(): TextUnit = textUnitOf(converter.convertDpToSp(value), TextUnitType.Sp)
}
