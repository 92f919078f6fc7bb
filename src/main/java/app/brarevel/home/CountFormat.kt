package app.brarevel.home

import java.text.NumberFormat

/**
 * A count as shown in labels, grouped by the device locale (for example 1,234).
 */
internal fun formatCount(count: Long): String = NumberFormat.getIntegerInstance().format(count)
