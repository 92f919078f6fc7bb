package effects

import androidx.compose.runtime.DisposableEffectResult

/**
 * An effect's disposal, as app.guide.OptionNameAction 9 makes it (of kind 12, the one kind named in the tree): the
 * effect's callback runs as the effect leaves.
 */
class DisposeCallback(val kind: Int, val callback: Function1<Any?, Any?>) : DisposableEffectResult {
    override fun dispose() {
        callback(Unit)
    }
}
