package app.brarevel.util2

import java.util.Locale
import kotlin.math.abs

/**
 * Value helpers split out of the R8-merged [AppUtils] companion (same members, same behaviour), so
 * their callers don't wait for the rest of that class.
 */
object ValueUtils {
    /** Igualdad por valor absoluto; false si [l2] es null. */
    @JvmStatic
    fun equalsAbsolute(l1: Long, l2: Long?): Boolean {
        // For example, 5 and -5 are equal.
        return if (l2 == null) false else abs(l2) == abs(l1)
    }

    /** Formatea un rating numérico como estrellas: ★ 8.5/10. */
    @JvmStatic
    fun formatRating(rating: Float): String {
        // Negative ratings are clamped to 0. The scale is /5 up to 5 and /10 above it, so 8.5
        // gives "★ 8.5/10" and 4.0 gives "★ 4/5". Locale.US keeps the dot as the decimal
        // separator.
        val clamped = if (rating < 0f) 0f else rating
        val max = if (clamped <= 5f) 5 else 10
        val formatted = String.format(
            Locale.US,
            "%.1f",
            java.lang.Float.valueOf(clamped)
        ).removeSuffix(".0")
        return "★ $formatted/$max"
    }

    /** Compara dos valores Comparable de modo null-safe (null primero): AppUtils' compareNullable, as the sorts of app/pin/SortComparators call it. */
    @JvmStatic
    fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int = compareValues(a, b)
}
