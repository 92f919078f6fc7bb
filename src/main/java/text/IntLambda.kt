/*
 * Packs many unrelated one-argument functions into one Function1 class and picks the body by the
 * type number fixed at construction. Numbers 0 to 5 rebuild values from saved forms. Lists of raw
 * parts are read by position, passed through the matching restore functions in Savers or
 * ExtraSavers, and assembled into a SpanStyle, SyncResult or FontSynthesisFlag, while single Ints
 * are wrapped directly. The other numbers are key selectors, character tests, formatters and
 * actions on their argument. Most branches cast the argument to the type they expect, so a
 * mismatched argument throws ClassCastException.
 */
package text

import app.brarevel.domain.model.AppHomeDashboardShelf
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.PlaybackHistory
import browse2.VodCategoryOption
import browse2.VodClassicCategoryOption
import app.chip.ChipRowItem
import app.brarevel.dashboard.DashboardLiveShortcut
import font.FontStyle
import font.FontSynthesis
import font.FontWeight
import graphics.Color
import graphics.ColorConversions
import graphics.Shadow
import holder.ReleasableHolder
import locale.LocaleListValue
import semantics.CanvasWriter
import semantics.Semantics
import semantics.SemanticsKeys
import style.BaselineShift
import style.FontStyleInt
import style.FontSynthesisFlag
import style.FontSynthesisInt
import style.TextDecoration
import style.TextGeometricTransform
import unit.TextUnit
import unit.UnitScope
import util.StringUtils
import app.brarevel.work.WorkSpecFilter

/**
 * One function object for several small functions; [type] selects which one runs.
 */
class IntLambda(@JvmField val type: Int) : Function1<Any?, Any?> {
    /**
     * Ignores source and fixes the type at 13, so every invoke on such an instance throws the
     * Throwable that StringUtils.errorFor builds from the argument.
     */
    constructor(source: UnitScope) : this(13)

    override fun invoke(p1: Any?): Any? {

        // Values 0 to 28 have their own branch, and every other value, negative ones included,
        // reaches the Channel branch at the end.
        when(this.type) {
        0 -> {
            // Restores a SpanStyle from its saved list form.
            val index = p1 as List<*>

                // The list is read by fixed position: 0 color, 1 font size, 2 weight, 3 style, 4
                // synthesis, 6 feature settings, 7 letter spacing, 8 baseline shift, 9 transform,
                // 10 locale list, 11 background, 12 decoration and 13 shadow; position 5 is never
                // read.
                val rawColor = index.get(0)
                var color: Color? = null
                if (rawColor != null) {
                    // A saved false stands for an unspecified color, and any other value must be
                    // an Int, which is converted through ColorConversions.fromInt.
                    color = if (rawColor == false) Color(Color.Unspecified) else Color(ColorConversions.fromInt(rawColor as Int))
                }
                color!!

                val rawFontSize = index.get(1)
                var fontSize: TextUnit? = null
                if (rawFontSize != null) {
                    fontSize = Savers.textUnitSaver.restore.invoke(rawFontSize) as TextUnit
                }
                fontSize!!

                val rawFontWeight = index.get(2)
                var fontWeight: FontWeight? = null
                // For optional parts both false and null mean absent, so the field stays null and
                // the saver is not called.
                if (rawFontWeight != false && rawFontWeight != null) {
                    fontWeight = (Savers.fontWeightSaver.restore as Function1<Any?, Any?>).invoke(rawFontWeight) as FontWeight
                }

                val rawFontStyle = index.get(3)
                var fontStyle: FontStyle? = null
                if (rawFontStyle != false && rawFontStyle != null) {
                    fontStyle = (Savers.fontStyleSaver.restore as Function1<Any?, Any?>).invoke(rawFontStyle) as FontStyle
                }

                val rawFontSynthesis = index.get(4)
                var fontSynthesis: FontSynthesis? = null
                if (rawFontSynthesis != false && rawFontSynthesis != null) {
                    fontSynthesis = (Savers.fontSynthesisSaver.restore as Function1<Any?, Any?>).invoke(rawFontSynthesis) as FontSynthesis
                }

                val rawFontFeatureSettings = index.get(6)
                // Feature settings are stored as the plain String or null and need no saver.
                val fontFeatureSettings = rawFontFeatureSettings as String?

                val rawLetterSpacing = index.get(7)
                var letterSpacing: TextUnit? = null
                if (rawLetterSpacing != null) {
                    letterSpacing = Savers.textUnitSaver.restore.invoke(rawLetterSpacing) as TextUnit
                }
                letterSpacing!!

                val rawBaselineShift = index.get(8)
                var baselineShift: BaselineShift? = null
                if (rawBaselineShift != false && rawBaselineShift != null) {
                    baselineShift = (Savers.baselineShiftSaver.restore as Function1<Any?, Any?>).invoke(rawBaselineShift) as BaselineShift
                }

                val rawTransform = index.get(9)
                var textGeometricTransform: TextGeometricTransform? = null
                if (rawTransform != false && rawTransform != null) {
                    textGeometricTransform = (Savers.textGeometricTransformSaver.restore as Function1<Any?, Any?>).invoke(rawTransform) as TextGeometricTransform
                }

                val rawLocaleList = index.get(10)
                var localeList: LocaleListValue? = null
                if (rawLocaleList != false && rawLocaleList != null) {
                    localeList = (Savers.localeListSaver.restore as Function1<Any?, Any?>).invoke(rawLocaleList) as LocaleListValue
                }

                val rawBackground = index.get(11)
                var background: Color? = null
                if (rawBackground != null) {
                    background = if (rawBackground == false) Color(Color.Unspecified) else Color(ColorConversions.fromInt(rawBackground as Int))
                }
                background!!

                var textDecoration: TextDecoration? = null
                val rawTextDecoration = index.get(12)
                if (rawTextDecoration != false && rawTextDecoration != null) {
                    textDecoration = (Savers.textDecorationSaver.restore as Function1<Any?, Any?>).invoke(rawTextDecoration) as TextDecoration
                }

                var shadow: Shadow? = null
                val rawShadow = index.get(13)
                if (rawShadow != false && rawShadow != null) {
                    shadow = (Savers.shadowSaver.restore as Function1<Any?, Any?>).invoke(rawShadow) as Shadow
                }

                // The trailing Int selects the mask constructor. 49184 is 0xC020, whose 0x20 bit
                // replaces the font family with null, while its 0x4000 and 0x8000 bits are not
                // tested by that constructor.
                return SpanStyle(
                    color.value,
                    fontSize.value,
                    fontWeight,
                    fontStyle,
                    fontSynthesis,
                    null,
                    fontFeatureSettings,
                    letterSpacing.value,
                    baselineShift,
                    textGeometricTransform,
                    localeList,
                    background.value,
                    textDecoration,
                    shadow,
                    49184,
                )
        }
        // Rebuilds a SyncResult from a two-element list: the Boolean flag is at position 0 and the
        // saved outcome at position 1, which goes through ExtraSavers.syncOutcomeSaver. The result
        // takes the outcome's value first and the flag second.
        1 -> {
            val index = p1 as List<*>

                val rawFlag = index.get(0)
                var flag: Boolean? = null
                if (rawFlag != null) {
                    flag = rawFlag as Boolean
                }
                flag!!

                val rawOutcome = index.get(1)
                var outcome: SyncOutcome? = null
                if (rawOutcome != false && rawOutcome != null) {
                    outcome = (ExtraSavers.syncOutcomeSaver.restore as Function1<Any?, Any?>).invoke(rawOutcome) as SyncOutcome
                }

                return SyncResult(
                    outcome!!.value,
                    flag
                )
        }
        // Wraps a saved Int back into its value type; branches 3 and 5 do the same for
        // FontStyleInt and FontSynthesisInt.
        2 -> {
            val index = p1 as Int

                return SyncOutcome(index)
        }
        3 -> {
            val index = p1 as Int

                return FontStyleInt(index)
        }
        // Rebuilds a FontSynthesisFlag from a list holding the saved synthesis at position 0,
        // restored by ExtraSavers.fontSynthesisIntSaver, and a Boolean at position 1.
        4 -> {
            val index = p1 as List<*>

                val rawSynthesis = index.get(0)
                var synthesis: FontSynthesisInt? = null
                if (rawSynthesis != false && rawSynthesis != null) {
                    synthesis = (ExtraSavers.fontSynthesisIntSaver.restore as Function1<Any?, Any?>).invoke(rawSynthesis) as FontSynthesisInt
                }
                synthesis!!

                val rawFlag = index.get(1)
                var flag: Boolean? = null
                if (rawFlag != null) {
                    flag = rawFlag as Boolean
                }
                flag!!

                return FontSynthesisFlag(
                    synthesis.value,
                    flag
                )
        }
        5 -> {
            val index = p1 as Int

                return FontSynthesisInt(index)
        }
        6 -> {
                // Closes the resource the holder carries when there is one. An empty holder is
                // left alone, and Unit is returned either way.
                val sync = (p1 as ReleasableHolder).rawValue
                if (sync != null)  {
                    sync.close()
                }
                return Unit
            }
            7 -> {
            // Branches 7, 8, 11, 16, 17 and 28 each return a single property of their argument,
            // such as this id.
            return (p1 as PlaybackHistory).id
            }
            8 -> {
            return (p1 as PlaybackHistory).contentType
            }
            9 -> {
                // Negates the Int, so 5 gives -5, while Int.MIN_VALUE overflows and comes back
                // unchanged; branch 10 repeats this.
                val index = (p1 as Int).toInt()

                return (-index).toInt()
            }
            10 -> {
                val index = (p1 as Int).toInt()

                return (-index).toInt()
            }
            11 -> {
            return (p1 as ChipRowItem).key
            }
            12 -> {
            (p1 as ChipRowItem)
            // The chip is only cast, so the same constant comes back for every chip.
            return "selection_chip"
            }
            13 -> {
                throw StringUtils.errorFor(p1)
            }
            14 -> {
                val outputWriter = p1 as CanvasWriter

                // Stores Unit under the MARKER key, so only the presence of the key is recorded.
                outputWriter.set(SemanticsKeys.MARKER, Unit)

                return Unit
            }
            15 -> {
                val writer = p1 as CanvasWriter

                Semantics.configure(writer)

                return Unit
            }
            16 -> {
            return (p1 as VodCategoryOption).name
            }
            17 -> {
            return (p1 as VodClassicCategoryOption).key
            }
            18 -> {
                val instance = p1 as Map.Entry<*, *>

                // The key must be a String or the cast throws. Object arrays print their elements
                // through contentToString, so key tags with arrayOf("a", "b") gives "tags : [a,
                // b]". Primitive arrays are not Array<*> and keep their default text.
                val key = instance.key as String
                var value = instance.value
                if (value is Array<*>) {

                    value = value.contentToString()
                }

                return "$key : $value"
            }
            19 -> {
            return p1 == null
            }
            20 -> {
            // Branches 20 to 25 each test one Char: 20 and 21 match '-', 22 matches T in either
            // case, and 23 and 24 match ':'.
            return p1 as Char == '-'
            }
            21 -> {
            return p1 as Char == '-'
            }
            22 -> {
                val index = p1 as Char

                return index == 'T' || index == 't'
            }
            23 -> {
            return p1 as Char == ':'
            }
            24 -> {
            return p1 as Char == ':'
            }
            25 -> {
                val index = p1 as Char
                val first = '0'

                // ':' is the character right after '9', so this range accepts exactly the ASCII
                // digits; for example, '7' passes and ':' fails.
                return first <= index && index < ':'
            }
            26 -> {
            // Uses the runtime class's simple name, so two filters of the same class give the same
            // string.
            return (p1 as WorkSpecFilter).javaClass.simpleName
            }
            27 -> {
                val obj = (p1 as DashboardLiveShortcut)

                // Joins type, categoryId and label with colons; for example, type A, category 3
                // and label News give A:3:News.
                return "${obj.type}:${obj.categoryId}:${obj.label}"
            }
            28 -> {
            return (p1 as AppHomeDashboardShelf).storageValue
            }
            else -> {

                // Any argument that is not a Channel throws ClassCastException here.
                return (p1 as Channel).id
            }
        }
    }
}
