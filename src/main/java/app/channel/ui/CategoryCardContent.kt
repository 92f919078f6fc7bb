/*
 * Draws the inside of the category options card by passing the category, its nullable option
 * callbacks, the default flag, the close callback and the dialog's shown state to
 * CategoryOptionsContent, called on the card's box scope.
 */
package app.channel.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Category

/**
 * The inside of the category options card (CategoryLayout's surface), lost wholly: the first commit's
 * [CategoryOptionsContent] with the options in the order the card hands them on.
 */
class CategoryCardContent(
    val category: Category,
    val onEditClick: (() -> Unit)?,
    val onDeleteClick: (() -> Unit)?,
    val isDefaultCategory: Boolean,
    val onMoveClick: (() -> Unit)?,
    val onShareClick: (() -> Unit)?,
    val onHideClick: (() -> Unit)?,
    val onPinClick: (() -> Unit)?,
    val onArchiveClick: (() -> Unit)?,
    val onDuplicateClick: (() -> Unit)?,
    val onProtectedDeleteClick: (() -> Unit)?,
    val onColorClick: (() -> Unit)?,
    val onCloseClick: () -> Unit,
    val dialogState: MutableState<Boolean>,
) : (BoxScope, Composer, Int) -> Unit {
    /**
     * Unlike the other slot lambdas here, this does no skip check of its own.
     */
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        // The caller's changed flags go straight to invokeComposable.
        composer.invokeComposable(changed) {
            // Arguments go by position in constructor order, and most share the type (() ->
            // Unit)?, so reordering either list swaps options without a compile error.
            scope.CategoryOptionsContent(category, onEditClick, onDeleteClick, isDefaultCategory, onMoveClick, onShareClick,
                onHideClick, onPinClick, onArchiveClick, onDuplicateClick, onProtectedDeleteClick, onColorClick,
                onCloseClick, dialogState)
        }
    }
}
