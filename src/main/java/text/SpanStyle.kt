/*
 * Holds a full set of text span attributes in immutable fields and gives value-style equality,
 * hashing, printing and merging over them. Three constructors chain into each other. The mask form
 * swaps in defaults for the selected arguments and calls the color form, which wraps the color as
 * a ColorValue and calls the full constructor with no draw style. Equality is split into two
 * checks that together cover all sixteen fields. merge passes this style and each attribute of the
 * other style to StreamIdsQueryBlock.combine.
 */
package text

import drawing.DrawStyle
import font.FontFamily
import font.FontStyle
import font.FontSynthesis
import font.FontWeight
import graphics.Color
import graphics.Shadow
import locale.LocaleListValue
import style.BaselineShift
import style.ColorValue
import style.NoColorValue
import style.PlainColorValue
import style.TextDecoration
import style.TextGeometricTransform
import unit.TextUnit
import util.StringUtils

class SpanStyle : ParsedData {
    /**
     * Either a PlainColorValue or NoColorValue when built from a Long color. Hashing, printing and
     * merging read it through color(), brush() and alpha(), while equality compares the whole
     * object.
     */
    @JvmField val foreground: ColorValue
    /**
     * Font size and letter spacing are packed TextUnit Longs, compared only through
     * TextUnit.isEqual and printed through TextUnit.asString.
     */
    @JvmField val fontSize: Long
    /**
     * A null attribute means unset; equality and merge accept it, and hashing adds 0 for it.
     */
    @JvmField val fontWeight: FontWeight?
    @JvmField val fontStyle: FontStyle?
    @JvmField val fontSynthesis: FontSynthesis?
    @JvmField val fontFamily: FontFamily?
    @JvmField val fontFeatureSettings: String?
    @JvmField val letterSpacing: Long
    @JvmField val baselineShift: BaselineShift?
    @JvmField val textGeometricTransform: TextGeometricTransform?
    @JvmField val localeList: LocaleListValue?
    @JvmField val background: Long
    /**
     * Hashed through its mask Int rather than its own hashCode.
     */
    @JvmField val textDecoration: TextDecoration?
    @JvmField val shadow: Shadow?
    @JvmField val platformStyle: PlatformStyle?
    @JvmField val drawStyle: DrawStyle?

    // A color of 16L maps to the no-color value instead of a plain color.
    constructor(
        color: Long,
        fontSize: Long,
        fontWeight: FontWeight?,
        fontStyle: FontStyle?,
        fontSynthesis: FontSynthesis?,
        fontFamily: FontFamily?,
        fontFeatureSettings: String?,
        letterSpacing: Long,
        baselineShift: BaselineShift?,
        textGeometricTransform: TextGeometricTransform?,
        localeList: LocaleListValue?,
        background: Long,
        textDecoration: TextDecoration?,
        shadow: Shadow?,
        platformStyle: PlatformStyle?
    ) : this(
        if (color != 16L) PlainColorValue(color) else NoColorValue,
        fontSize,
        fontWeight,
        fontStyle,
        fontSynthesis,
        fontFamily,
        fontFeatureSettings,
        letterSpacing,
        baselineShift,
        textGeometricTransform,
        localeList,
        background,
        textDecoration,
        shadow,
        platformStyle,
        null
    )

    // Each set bit in mask replaces the matching argument with its default.
    constructor(
        color: Long,
        fontSize: Long,
        fontWeight: FontWeight?,
        fontStyle: FontStyle?,
        fontSynthesis: FontSynthesis?,
        fontFamily: FontFamily?,
        fontFeatureSettings: String?,
        letterSpacing: Long,
        baselineShift: BaselineShift?,
        textGeometricTransform: TextGeometricTransform?,
        localeList: LocaleListValue?,
        background: Long,
        textDecoration: TextDecoration?,
        shadow: Shadow?,
        mask: Int
    ) : this(
        if (mask and 1 != 0) Color.Unspecified else color,
        if (mask and 2 != 0) TextUnit.Unspecified else fontSize,
        if (mask and 4 != 0) null else fontWeight,
        if (mask and 8 != 0) null else fontStyle,
        if (mask and 0x10 != 0) null else fontSynthesis,
        if (mask and 0x20 != 0) null else fontFamily,
        if (mask and 0x40 != 0) null else fontFeatureSettings,
        if (mask and 0x80 != 0) TextUnit.Unspecified else letterSpacing,
        if (mask and 0x100 != 0) null else baselineShift,
        if (mask and 0x200 != 0) null else textGeometricTransform,
        if (mask and 0x400 != 0) null else localeList,
        if (mask and 0x800 != 0) Color.Unspecified else background,
        if (mask and 0x1000 != 0) null else textDecoration,
        if (mask and 0x2000 != 0) null else shadow,
        null
    )

    /**
     * Stores every argument as given with no checks. The mask form reaches it with both
     * platformStyle and drawStyle null.
     */
    constructor(
        foreground: ColorValue,
        fontSize: Long,
        fontWeight: FontWeight?,
        fontStyle: FontStyle?,
        fontSynthesis: FontSynthesis?,
        fontFamily: FontFamily?,
        fontFeatureSettings: String?,
        letterSpacing: Long,
        baselineShift: BaselineShift?,
        textGeometricTransform: TextGeometricTransform?,
        localeList: LocaleListValue?,
        background: Long,
        textDecoration: TextDecoration?,
        shadow: Shadow?,
        platformStyle: PlatformStyle?,
        drawStyle: DrawStyle?
    ) {
        this.foreground = foreground
        this.fontSize = fontSize
        this.fontWeight = fontWeight
        this.fontStyle = fontStyle
        this.fontSynthesis = fontSynthesis
        this.fontFamily = fontFamily
        this.fontFeatureSettings = fontFeatureSettings
        this.letterSpacing = letterSpacing
        this.baselineShift = baselineShift
        this.textGeometricTransform = textGeometricTransform
        this.localeList = localeList
        this.background = background
        this.textDecoration = textDecoration
        this.shadow = shadow
        this.platformStyle = platformStyle
        this.drawStyle = drawStyle
    }

    /**
     * Checks twelve of the sixteen fields and leaves foreground, textDecoration, shadow and
     * drawStyle to otherFieldsEqual. The packed Longs go through TextUnit.isEqual and
     * Color.isEqual instead of ==, and every other field is compared with equals, returning false
     * at the first difference.
     */
    fun fieldsEqual(other: SpanStyle): Boolean {
        if (this === other) return true

        val otherFontSize = other.fontSize
        if (!TextUnit.isEqual(this.fontSize, otherFontSize)) return false

        val otherWeight = other.fontWeight
        if (this.fontWeight != otherWeight) return false

        val otherStyle = other.fontStyle
        if (this.fontStyle != otherStyle) return false

        val otherSynthesis = other.fontSynthesis
        if (this.fontSynthesis != otherSynthesis) return false

        val otherFamily = other.fontFamily
        if (this.fontFamily != otherFamily) return false

        val otherFeatureSettings = other.fontFeatureSettings
        if (this.fontFeatureSettings != otherFeatureSettings) return false

        val otherLetterSpacing = other.letterSpacing
        if (!TextUnit.isEqual(this.letterSpacing, otherLetterSpacing)) return false

        val otherBaselineShift = other.baselineShift
        if (this.baselineShift != otherBaselineShift) return false

        val otherTransform = other.textGeometricTransform
        if (this.textGeometricTransform != otherTransform) return false

        val otherLocaleList = other.localeList
        if (this.localeList != otherLocaleList) return false

        val otherBackground = other.background
        if (!Color.isEqual(this.background, otherBackground)) return false

        val otherPlatformStyle = other.platformStyle
        if (this.platformStyle != otherPlatformStyle) return false

        return true
    }

    /**
     * Compares the remaining four fields with equals, so equals needs both this and fieldsEqual to
     * be true.
     */
    fun otherFieldsEqual(other: SpanStyle): Boolean {
        val otherForeground = other.foreground
        if (this.foreground != otherForeground) return false

        val otherDecoration = other.textDecoration
        if (this.textDecoration != otherDecoration) return false

        val otherShadow = other.shadow
        if (this.shadow != otherShadow) return false

        val otherDrawStyle = other.drawStyle
        if (this.drawStyle != otherDrawStyle) return false

        return true
    }

    /**
     * A null other returns this same instance unchanged.
     */
    fun merge(other: SpanStyle?): SpanStyle {
        if (other == null) return this

        // The other style's foreground is split into color, brush and alpha, so combine receives
        // those pieces instead of the ColorValue.
        val foreground = other.foreground

        // Extract each style component
        val colorValue = foreground.color()
        val brush = foreground.brush()
        val alpha = foreground.alpha()

        val textDecoration = other.textDecoration
        val shadow = other.shadow

        // Every attribute handed over comes from other, while this is passed whole; how the two
        // are reconciled is decided inside StreamIdsQueryBlock.combine.
        return StreamIdsQueryBlock.combine(
            this,
            colorValue,
            brush,
            alpha,
            other.fontSize,
            other.fontWeight,
            other.fontStyle,
            other.fontSynthesis,
            other.fontFamily,
            other.fontFeatureSettings,
            other.letterSpacing,
            other.baselineShift,
            other.textGeometricTransform,
            other.localeList,
            other.background,
            textDecoration,
            shadow,
            other.platformStyle,
            other.drawStyle
        )
    }

    /**
     * An object of any other class is never equal; a SpanStyle must pass both field groups.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (!(other is SpanStyle)) return false

        return this.fieldsEqual(other) && this.otherFieldsEqual(other)
    }

    /**
     * Folds the fields in declaration order, adding each to the running total and multiplying by
     * 31. The foreground contributes its color, brush and alpha instead of its own hash, and the
     * three Long fields go through StringUtils.combineHash with the factor 31.
     */
    override fun hashCode(): Int {
        val foreground = this.foreground
        val colorHash = foreground.color().hashCode() * 31
        val brush = foreground.brush()
        val brushHash = (colorHash + (brush?.hashCode() ?: 0)) * 31
        val alphaHash = (foreground.alpha().hashCode() + brushHash) * 31
        val sizeHash = StringUtils.combineHash(alphaHash, 31, this.fontSize)

        // Weight adds its weight number; style, synthesis and baseline shift add the hash of their
        // value; and localeList adds the hash of its locales, each instead of the object's own
        // hashCode.
        val weightHash = (sizeHash + (this.fontWeight?.weight ?: 0)) * 31
        val styleHash = (weightHash + (this.fontStyle?.value?.hashCode() ?: 0)) * 31
        val synthesisHash = (styleHash + (this.fontSynthesis?.value?.hashCode() ?: 0)) * 31
        val fontHash = (synthesisHash + (this.fontFamily?.hashCode() ?: 0)) * 31

        val spacingHash = StringUtils.combineHash((fontHash + (this.fontFeatureSettings?.hashCode() ?: 0)) * 31, 31, this.letterSpacing)

        val shiftHash = (spacingHash + (this.baselineShift?.value?.hashCode() ?: 0)) * 31
        val transformHash = (shiftHash + (this.textGeometricTransform?.hashCode() ?: 0)) * 31
        val backgroundHash = StringUtils.combineHash((transformHash + (this.localeList?.locales?.hashCode() ?: 0)) * 31, 31, this.background)

        val decorationHash = (backgroundHash + (this.textDecoration?.mask ?: 0)) * 31
        val shadowHash = (decorationHash + (this.shadow?.hashCode() ?: 0)) * 31
        val platformHash = (shadowHash + (this.platformStyle?.hashCode() ?: 0)) * 31

        // The last field is added without the trailing multiplication by 31.
        return platformHash + (this.drawStyle?.hashCode() ?: 0)
    }

    /**
     * Prints every field with its name in declaration order, shows the foreground as its color,
     * brush and alpha, and formats the Long fields through their helpers.
     */
    override fun toString(): String {
        val builder = StringBuilder("SpanStyle(color=")
        val foreground = this.foreground
        builder.append(Color.asString(foreground.color()))
        builder.append(", brush=")
        builder.append(foreground.brush())
        builder.append(", alpha=")
        builder.append(foreground.alpha())
        builder.append(", fontSize=")
        builder.append(TextUnit.asString(this.fontSize))
        builder.append(", fontWeight=")
        builder.append(this.fontWeight)
        builder.append(", fontStyle=")
        builder.append(this.fontStyle)
        builder.append(", fontSynthesis=")
        builder.append(this.fontSynthesis)
        builder.append(", fontFamily=")
        builder.append(this.fontFamily)
        builder.append(", fontFeatureSettings=")
        builder.append(this.fontFeatureSettings)
        builder.append(", letterSpacing=")
        builder.append(TextUnit.asString(this.letterSpacing))
        builder.append(", baselineShift=")
        builder.append(this.baselineShift)
        builder.append(", textGeometricTransform=")
        builder.append(this.textGeometricTransform)
        builder.append(", localeList=")
        builder.append(this.localeList)
        builder.append(", background=")
        // The background value goes to StringUtils.appendColor together with the next label, so
        // the chain below continues with the decoration value itself.
        StringUtils.appendColor(this.background, ", textDecoration=", builder)
        return builder.append(this.textDecoration).append(", shadow=").append(this.shadow).append(", platformStyle=").append(this.platformStyle)
            .append(", drawStyle=").append(this.drawStyle).append(')').toString()
    }
}
