package app.channel.ui

import androidx.compose.runtime.Composer

/** The restart lambda of [TextActionButtons.TextActionButton] (kind 0), in no file: draws it again with its arguments. */
class TextActionButtonRestart(
    val text: String,
    val onClick: () -> Unit,
    val selected: Boolean,
    val changed: Int,
    val defaults: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        TextActionButtons.TextActionButton(changed or 1, defaults, onClick, composer, text, selected)
}
