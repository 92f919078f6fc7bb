/*
 * Draws one category card inside a BoxWithConstraints scope. The card's width fraction is chosen
 * from the available width, key events go to onClick, and the card body is delegated to
 * CategoryCardContent. Every callback, the category, the enabled flag and the visibility state are
 * passed through unchanged. The class is itself the composable lambda that Compose calls with the
 * scope, the composer and the change flags.
 */
package app.channel.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Category
import app.brarevel.ui.theme.AppColors

class CategoryLayout(
    @JvmField val onClick: (Any?) -> Boolean,
    @JvmField val category: Category,
    @JvmField val onEdit: (() -> Unit)?,
    @JvmField val onDelete: (() -> Unit)?,
    @JvmField val isEnabled: Boolean,
    @JvmField val onShare: (() -> Unit)?,
    @JvmField val onFavorite: (() -> Unit)?,
    @JvmField val onReport: (() -> Unit)?,
    @JvmField val onRefresh: (() -> Unit)?,
    @JvmField val onSearch: (() -> Unit)?,
    @JvmField val onSort: (() -> Unit)?,
    @JvmField val onFilter: (() -> Unit)?,
    @JvmField val onRetry: (() -> Unit)?,
    @JvmField val onSelect: () -> Unit,
    @JvmField val visibleState: MutableState<Boolean>
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val boxScope = scope as BoxWithConstraintsScope
        val composer = composerArg as Composer
        var changed = changedArg as Int
        if ((changed and 6) == 0) {
            // If the caller left the scope's status open, the composer is asked, and 4 (changed)
            // or 2 (same) is recorded.
            changed = changed or if (composer.changed(boxScope)) 4 else 2
        }
        // With changedArg 0 and the same scope, changed becomes 2, and 2 and 0x13 is 2, not 18, so
        // the body runs.
        if ((changed and 0x13) != 18 || !composer.skipping) {
            // The card takes a smaller share of the width as the available width grows
            val width = if (boxScope.maxWidth < 700.dp) {
                0.9f
            } else if (boxScope.maxWidth < 1280.dp) {
                0.56f
            } else {
                0.38f
            }
            // onClick gets the key event, and its Boolean result tells onKeyEvent whether the
            // event was consumed.
            val selectedCardModifier = Modifier.fillMaxWidth(width).onKeyEvent { onClick(it) }
            val cardShape = RoundedCornerShape(24.dp)
            val cardColors = composer.invokeComposable(0) { SurfaceDefaults.colors(AppColors.Card) }
            composer.invokeComposable(0) { Surface(
                selectedCardModifier,
                cardShape,
                cardColors,
            ) {
                    CategoryCardContent(
                        category,
                        onEdit,
                        onDelete,
                        isEnabled,
                        onShare,
                        onFavorite,
                        onReport,
                        onRefresh,
                        onSearch,
                        onSort,
                        onFilter,
                        onRetry,
                        onSelect,
                        visibleState
                    ).invoke(this, currentComposer, 0)
            } }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
