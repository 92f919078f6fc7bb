package app.channel.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel

/**
 * The body of the hidden items dialogs (HiddenItemsDialogs; kind 0 the categories, 1 the channels), lost wholly: a
 * row for each hidden item (the first commit's CategoryRow / ChannelRow), whose click hands it to [onUnhide], then Show
 * all again ([onUnhideAll]) on the first commit's TextActionButton.
 */
class HiddenItemsContent(
    val items: List<*>,
    val onUnhideAll: () -> Unit,
    val onUnhide: (Nothing) -> Unit,
    val kind: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val unhide = onUnhide as (Any?) -> Unit
        composer.invokeComposable(changed) {
            for (item in items) {
                if (kind == 0) HiddenItemsDialogs.CategoryRow(item as Category, { unhide(item) }, currentComposer, 0)
                else HiddenItemsDialogs.ChannelRow(item as Channel, { unhide(item) }, currentComposer, 0)
            }
            TextActionButtons.TextActionButton(0, 4, onUnhideAll, currentComposer, stringResource(R.string.hidden_show_all), false)
        }
    }
}
