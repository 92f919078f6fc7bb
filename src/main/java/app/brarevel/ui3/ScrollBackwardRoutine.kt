/*
 * Animates scrollState back 120 pixels, stopping at zero rather than overshooting.
 */
package app.brarevel.ui3

import androidx.compose.foundation.ScrollState

suspend fun ScrollBackwardRoutine(scrollState: ScrollState) {
    val h = scrollState.value - 120
    scrollState.animateScrollTo(Math.max(0, h))
}
