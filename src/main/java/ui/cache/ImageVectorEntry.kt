/*
 * Pairs an ImageVector with an integer of configuration flags stored beside it.
 */
package ui.cache

import androidx.compose.ui.graphics.vector.ImageVector

internal data class ImageVectorEntry(
    val imageVector: ImageVector,
    val configFlags: Int
)
