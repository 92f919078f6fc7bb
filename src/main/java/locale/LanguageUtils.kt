package locale

import java.util.Locale

/**
 * Language tags of the app's own translations and the normal form they are compared in. The
 * root of MainActivity picks the first candidate locale whose tag is supported; any other locale
 * shows the app in English.
 */
object LanguageUtils {
    /** The languages the app's string resources are written in (res/values holds English). */
    val supportedTags: List<String> = listOf("en")

    /** Lower case, '-' as separator, surrounding blanks dropped: "pt_BR " and "PT-br" both give "pt-br". */
    fun normalizeTag(tag: String): String = tag.trim().replace('_', '-').lowercase(Locale.ROOT)

    /** The locale of a stored language tag, read in its normal form. */
    fun localeForTag(tag: String): Locale = Locale.forLanguageTag(normalizeTag(tag))
}
