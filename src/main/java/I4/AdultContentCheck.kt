package I4

import java.util.Locale

/** Tells adult content by the words of its group or category name. */
object AdultContentCheck {
    private val words = listOf("xxx", "adult", "18+", "porn")

    /** True when [name] holds one of the adult words. */
    fun matches(name: String): Boolean {
        val lower = name.lowercase(Locale.ROOT)
        return words.any { it in lower }
    }

    fun isAdultName(name: String): Boolean = matches(name)
}
