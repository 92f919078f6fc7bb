@file:JvmName("QualityRank")

package app.brarevel.util3

import java.util.Locale

// Split out of the R8-merged FontFileMapper object: its callers import it as a top-level function.
fun qualityRankFromName(name: String): Int {
    // Locale.ROOT keeps lowercasing independent of the device locale. Checks run from high to
    // low because "hd" also matches "fhd": "FHD" gives 3, "UHD" gives 2.
    val nameLower = name.lowercase(Locale.ROOT)
    return when {
        nameLower.contains("4k") || nameLower.contains("2160") -> 4
        nameLower.contains("1080") || nameLower.contains("fhd") -> 3
        nameLower.contains("720") || nameLower.contains("hd") -> 2
        nameLower.contains("480") || nameLower.contains("sd") -> 1
        else -> 0
    }
}
