package app.chip

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/**
 * A list's item handed to the list's own composable [itemContent] (the item, the composer, no flags): kind 0 of the
 * first commit's LazyItemRenderer (the merged item bodies; the file stays out), moved unchanged. No built list draws
 * it (its caller is lost).
 */
class ItemComposableRenderer(
    val items: List<*>,
    val itemContent: (Any?, Composer, Int) -> Unit,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?, obj4: Any?): Any? {
        val lazyItemScope = obj as LazyItemScope
        val iIntValue = (obj2 as Number).toInt()
        val composerA = obj3 as Composer
        val iIntValue2 = (obj4 as Number).toInt()
        var i = iIntValue2
        if ((iIntValue2 and 6) == 0) {
            i = i or if (composerA.changed(lazyItemScope)) 4 else 2
        }
        if ((iIntValue2 and 48) == 0) {
            i = i or if (composerA.changed(iIntValue)) 32 else 16
        }
        if ((i and 147) != 146 || !composerA.skipping) {
            val channel = this.items[iIntValue]
            composerA.startReplaceGroup(-120075648)
            this.itemContent.invoke(channel, composerA, 0)
            composerA.endReplaceGroup()
        } else {
            composerA.skipToGroupEnd()
        }
        return Unit
    }
}
