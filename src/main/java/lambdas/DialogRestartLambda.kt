package lambdas

import androidx.compose.runtime.Composer
import app.brarevel.domain.model.Category
import app.channel.ui.HiddenItemsDialogs

/**
 * The restart lambdas of the merged dialogs, in no file; kind 21 (the only one whose composable is built) draws
 * [HiddenItemsDialogs.CategoryRow] again with its arguments.
 */
class DialogRestartLambda(
    val item: Any?,
    val onClick: () -> Unit,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        HiddenItemsDialogs.CategoryRow(item as Category, onClick, composer, changed or 1)
}
