package ui.cache

import E0.f_2

/**
 * Pairs a cached image vector with the configuration flags it was built under.
 */
internal data class ImageVectorEntry(
    val imageVector: f_2,
    val configFlags: Int
)
