package util

/** [clamp] as guide/PlayerActionReference 22 calls it (in no file): [value] kept within [min]..[max]. */
object NumberUtils {
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}
