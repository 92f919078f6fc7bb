package app.channel.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Category
import app.brarevel.ui.theme.AppColors

/**
 * The content of the category options dialog (CategoryOptionsDialogs), lost wholly: the options of
 * [CategoryOptionsContent], in the order the dialog hands them on, on a rounded surface scaled by the dialog's
 * [enterAnimation].
 */
class CategoryOptionsContent(
    val enterAnimation: State<Float>,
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
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composer.invokeComposable(changed) {
            Box(Modifier.graphicsLayer { scaleX = enterAnimation.value; scaleY = enterAnimation.value }
                .background(AppColors.Surface, RoundedCornerShape(16.dp))) {
                CategoryOptionsContent(category, onEditClick, onDeleteClick, isDefaultCategory, onMoveClick, onShareClick,
                    onHideClick, onPinClick, onArchiveClick, onDuplicateClick, onProtectedDeleteClick, onColorClick,
                    onCloseClick, dialogState)
            }
        }
    }
}
