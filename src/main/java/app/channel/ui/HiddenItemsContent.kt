package app.channel.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel

/**
 * The body of the hidden items dialogs (HiddenItemsDialogs; kind 0 the categories, 1 the channels), lost wholly: one
 * option for each hidden item, whose click hands it to [onUnhide], then Show all again, [onUnhideAll].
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
                val name = if (kind == 0) (item as Category).name else (item as Channel).name
                ChannelOptionsDialogEdit(name, { unhide(item) })
            }
            ChannelOptionsDialogEdit(stringResource(R.string.hidden_show_all), onUnhideAll)
        }
    }
}
