/*
 * A suspend lambda object that, when enabled, runs the block the State holds at call time; the
 * scope argument is unused.
 */
package app.shapes

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class ShapeEffectContinuation(
    val enabled: Boolean,
    val flow: State<suspend () -> Unit>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (enabled) {
            flow.value()
        }
    }
}
