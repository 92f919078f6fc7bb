package app.brarevel.multiview

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import app.brarevel.compose.invokeComposable
import app.brarevel.ui3.PlayerOverlays

/**
 * The player channel panel's hints that more channels lie above (kind 9) or below (kind 10), shown by its
 * AnimatedVisibility (PlayerSheetContent's PlayerComponents.startHintContent / endHintContent): the first commit's
 * PluginUiContent cases 9 and 10 (the merged class; the file stays out), moved, the scroll arrow called through the
 * Compose API.
 */
class ScrollHintContent(val kind: Int) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (kind) {
            9 -> with(scope as AnimatedVisibilityScope) {
                        composer.invokeComposable(0) { PlayerOverlays.ScrollArrow("^") }
                    }
            else -> with(scope as AnimatedVisibilityScope) {
                        composer.invokeComposable(0) { PlayerOverlays.ScrollArrow("v") }
                    }
        }
    }
}
