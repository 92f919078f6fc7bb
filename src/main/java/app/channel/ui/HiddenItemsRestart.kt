package app.channel.ui

import androidx.compose.runtime.Composer

/**
 * The restart lambda of the hidden items dialogs (kind 0 [HiddenItemsDialogs.HiddenCategoriesDialog], 1
 * [HiddenItemsDialogs.HiddenChannelsDialog]), in no file: draws the dialog again with its arguments.
 */
class HiddenItemsRestart(
    val items: List<*>,
    val onUnhide: (Nothing) -> Unit,
    val onUnhideAll: () -> Unit,
    val onDismiss: () -> Unit,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        if (kind == 0) HiddenItemsDialogs.HiddenCategoriesDialog(items, onUnhide, onUnhideAll, onDismiss, composer, changed or 1)
        else HiddenItemsDialogs.HiddenChannelsDialog(items, onUnhide, onUnhideAll, onDismiss, composer, changed or 1)
}
