package app.network.client

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo as t_2
import app.brarevel.domain.model.Category
import java.util.Locale

/**
 * Comparator over a set of preferred values.
 * With [sortKind] 0 it ranks [t_2] items whose lowercased name is in [preferredValues] last;
 * otherwise it ranks [Category] items whose absolute id is in [preferredValues] first.
 */
class PreferredSortComparator(
    /** 0 = name comparison, any other value = Category absolute-ID comparison. */
    private val sortKind: Int,
    private val preferredValues: Set<Any>,
) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        return when (sortKind) {
            0 -> {
                // Names are lowercased with Locale.ROOT so matching does not depend on the device
                // locale.
                val name1 = (o1 as t_2).name.lowercase(Locale.ROOT)
                val name2 = (o2 as t_2).name.lowercase(Locale.ROOT)
                // compareValues orders false before true, so items with a preferred name sort
                // after the others.
                compareValues(
                    preferredValues.contains(name1),
                    preferredValues.contains(name2),
                )
            }
            else -> {
                // Ids are compared by absolute value, so -5 and 5 match the same preferred entry;
                // Long.MIN_VALUE stays negative.
                val id2 = (o2 as Category).id.let { if (it < 0L) -it else it }
                val id1 = (o1 as Category).id.let { if (it < 0L) -it else it }
                // The arguments are swapped, so categories whose id is preferred sort before the
                // others.
                compareValues(
                    preferredValues.contains(id2),
                    preferredValues.contains(id1),
                )
            }
        }
    }
}
