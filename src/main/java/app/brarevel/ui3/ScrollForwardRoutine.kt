/*
 * Animates scrollState forward 120 pixels, capped at maxValue so it never overshoots.
 */
package app.brarevel.ui3

import androidx.compose.foundation.ScrollState

suspend fun ScrollForwardRoutine(scrollState: ScrollState) {
    val target = scrollState.value + 120
    scrollState.animateScrollTo(Math.min(scrollState.maxValue, target))
}
