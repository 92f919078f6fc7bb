package app.channel.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.DownloadItem
import app.downloads.ui.DownloadItemAction
import app.downloads.ui.DownloadProgressCard

/**
 * Kind 1 of the first commit's [CategoryListItemContent] (the merged class; the file stays out), moved here unchanged:
 * the download [selectedIds] at the grid item's index as its card, each of the three callbacks ([onCategorySelected],
 * [onItemSelected], [categories]: the downloads list's open, resume and delete, in the order the list hands them on)
 * given the download through [DownloadItemAction] 0-2. Drawn by the downloads screen's list
 * (`DownloadScreenParts.list`) for each download.
 */
class DownloadCardItem(
    val selectedIds: List<*>,
    val onCategorySelected: Function1<Any?, Any?>,
    val onItemSelected: Function1<Any?, Any?>,
    val categories: Function1<Any?, Any?>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val itemScope = scopeArg as LazyGridItemScope
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        var changed = (changedArg as Number).toInt()
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(itemScope)) 4 else 2
        }
        if ((changed and 48) == 0) {
            changed = changed or if (composer.changed(index)) 32 else 16
        }
        if ((changed and 0x93) != 146 || !composer.skipping) {
            // Each of the three actions below is rebuilt only when its callback or this
            // DownloadItem changes; the trailing int picks which action.
            val downloadItem = this.selectedIds[index] as DownloadItem
            composer.startReplaceGroup(667310490)
            val primaryCallback = this.onCategorySelected
            val changedPrimary = composer.changed(primaryCallback) or composer.changedInstance(downloadItem)
            var rememberedPrimary = composer.rememberedValue()
            if (changedPrimary || rememberedPrimary === Composer.Empty) {
                rememberedPrimary = DownloadItemAction(primaryCallback, downloadItem, 0)
                composer.updateRememberedValue(rememberedPrimary)
            }
            val primaryAction = rememberedPrimary as () -> Unit
            val secondaryCallback = this.onItemSelected
            val changedSecondary = composer.changed(secondaryCallback) or composer.changedInstance(downloadItem)
            var rememberedSecondary = composer.rememberedValue()
            if (changedSecondary || rememberedSecondary === Composer.Empty) {
                rememberedSecondary = DownloadItemAction(secondaryCallback, downloadItem, 1)
                composer.updateRememberedValue(rememberedSecondary)
            }
            val secondaryAction = rememberedSecondary as () -> Unit
            val tertiaryCallback = this.categories
            val changedTertiary = composer.changed(tertiaryCallback) or composer.changedInstance(downloadItem)
            var rememberedTertiary = composer.rememberedValue()
            if (changedTertiary || rememberedTertiary === Composer.Empty) {
                rememberedTertiary = DownloadItemAction(tertiaryCallback, downloadItem, 2)
                composer.updateRememberedValue(rememberedTertiary)
            }
            val tertiaryAction = rememberedTertiary as () -> Unit
            composer.invokeComposable(0) { DownloadProgressCard(downloadItem, primaryAction, secondaryAction, tertiaryAction) }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
