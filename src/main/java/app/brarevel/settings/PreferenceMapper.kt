package app.brarevel.settings

import androidx.datastore.preferences.core.Preferences
import app.brarevel.domain.model.CategorySortMode
import kotlinx.coroutines.flow.FlowCollector

// Reads one key from the emitted preferences and passes the decoded value downstream:
//   variant 0, 4: the raw value
//   variant 1: a CategorySortMode by name, DEFAULT when missing or unknown
//   variant 5: comma-separated ids as a list, empty when missing
//   other variants: comma-separated ids as a set, empty when missing
class PreferenceMapper<T>(
    private val downstream: FlowCollector<T>,
    private val key: Preferences.Key<*>,
    private val variant: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (variant) {
            // A missing key emits null, so T must accept null for these variants.
            0, 4 -> downstream.emit((value as Preferences)[key] as T)
            1 -> {
                // Names must match exactly, case included; "default" with a lowercase d falls back
                // to DEFAULT like a missing value.
                val raw = (value as Preferences)[key] as String?
                val mode = if (raw != null) CategorySortMode.entries.firstOrNull { it.name == raw }
                    ?: CategorySortMode.DEFAULT else CategorySortMode.DEFAULT
                @Suppress("UNCHECKED_CAST")
                downstream.emit(mode as T)
            }

            5 -> {
                // Parts that are not numbers are dropped, so "3,x,,7" gives [3, 7]; order and
                // duplicates are kept.
                val raw = (value as Preferences)[key] as String?
                @Suppress("UNCHECKED_CAST")
                downstream.emit(
                    if (raw != null) raw.split(",").mapNotNull { it.toLongOrNull() } as T
                    else emptyList<Long>() as T
                )
            }

            else -> {
                // Duplicates collapse here, so "3,3,7" gives {3, 7}.
                val raw = (value as Preferences)[key] as String?
                @Suppress("UNCHECKED_CAST")
                downstream.emit(
                    if (raw != null) raw.split(',').mapNotNull { it.toLongOrNull() }.toSet() as T
                    else emptySet<Long>() as T
                )
            }
        }
    }
}
