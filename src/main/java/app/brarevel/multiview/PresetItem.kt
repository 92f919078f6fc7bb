package app.brarevel.multiview

/** A saved preset as the multiview screen lists it: its [label], how many slots it fills ([size]), usable when [enabled]. */
data class PresetItem(val index: Int, val size: Int, val label: String, val enabled: Boolean)
