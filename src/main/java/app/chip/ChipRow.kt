/*
 * Acts as a LazyListScope builder that adds one lazy item per chip, drawn by ChipItemContent with
 * the same selection, enabled and style settings. It can be passed straight to a lazy row's
 * content parameter.
 */
package app.chip

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.text.TextStyle
import selection.SelectionCallback

class ChipRow(
    private val items: ArrayList<ChipOption>,
    private val selectedKey: String?,
    private val onSelect: SelectionCallback,
    private val enabled: Boolean,
    private val spacing: Int,
    private val maxLines: Int,
    private val rowTextStyle: TextStyle
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Chip keys become the lazy item keys, so they must be unique within the list, because
        // Compose lazy lists reject a repeated key. The single content type lets any chip
        // composition be reused for another chip.
        scope.items(
            items.size,
            key = { index -> items[index].key },
            contentType = { "chip" }
        ) { index ->
            ChipItemContent(
                items,
                selectedKey,
                onSelect,
                enabled,
                spacing,
                maxLines,
                rowTextStyle
            ).Content(index)
        }
    }
}
