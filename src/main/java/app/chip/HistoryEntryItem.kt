package app.chip

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.PlaybackHistory

/**
 * A watch-history entry of a list as its card ([ProviderType3.HistoryItem]), whose click hands the entry to the list's
 * callback ([CallbackAction] 0, the `LambdaAction` the piece names): kind 0 of the first commit's CatalogItemRenderer
 * (the merged item bodies; the file stays out), moved unchanged. The favourites' history rows (saved/FavoritesScreen) draw it.
 */
class HistoryEntryItem(
    val onItemClick: Function1<Any?, Any?>,
    val items: List<*>,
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
            val playbackHistory = this.items[iIntValue] as PlaybackHistory
            composerA.startReplaceGroup(929515544)
            val function1 = this.onItemClick
            // The click lambda is remembered per item. It is rebuilt when the callback changes or when the history
            // entry is a different instance.
            val zF = composerA.changed(function1) or composerA.changedInstance(playbackHistory)
            var objP = composerA.rememberedValue()
            if (zF || objP === Composer.Empty) {
                objP = CallbackAction(0, function1, playbackHistory)
                composerA.updateRememberedValue(objP)
            }
            val onClick = objP as () -> Unit
            composerA.invokeComposable(0) { ProviderType3.HistoryItem(playbackHistory, onClick) }
            composerA.endReplaceGroup()
        } else {
            composerA.skipToGroupEnd()
        }
        return Unit
    }
}
