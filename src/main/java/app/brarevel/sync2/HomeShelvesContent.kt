package app.brarevel.sync2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.dashboard.DashboardShelfUpdater
import app.brarevel.dashboard.SectionTitle
import app.brarevel.dashboard.ShelfMoveAction
import app.brarevel.dashboard.ShelfSection
import app.brarevel.domain.model.AppHomeDashboardShelf
import app.brarevel.ui.theme.AppColors
import state.DefaultAction

/**
 * ComposableContent's case 6 (moved): the home shelf dialog's body. [first] is the shown shelves in their order,
 * [second] the dialog's edited list (written by each row's actions), [third] the hidden shelves.
 */
@Suppress("UNCHECKED_CAST")
class HomeShelvesContent(val first: List<AppHomeDashboardShelf>, val second: MutableState<List<AppHomeDashboardShelf>>, val third: List<AppHomeDashboardShelf>) :
    (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val base = Modifier
        val empty = Composer.Empty
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    composer.invokeComposable(0) { SectionTitle(stringResource(2131756391)) }
                    val shelves = first as List<AppHomeDashboardShelf>
                    val isEmpty = shelves.isEmpty()
                    // Both sides of the if open a group with a different key, and the shared
                    // p(false) below closes whichever one was opened. This keeps the slot
                    // structure the same for both outcomes.
                    if (isEmpty) {
                        composer.startReplaceGroup(-394673378)
                        val color = AppColors.TextTertiary
                        composer.invokeComposable(0) {
                            Text(stringResource(2131756390), base.padding(bottom = 10.dp), color, style = MaterialTheme.typography.bodyMedium)
                        }
                    } else {
                        composer.startReplaceGroup(-397265350)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-705456366)
                    val selection = second
                    // canMoveUp is false for the first shelf and canMoveDown is false for the
                    // last. A single shelf therefore gets neither move action.
                    shelves.forEachIndexed { index, shelf ->
                        val canMoveUp = index > 0
                        val canMoveDown = index < shelves.lastIndex
                        // The keys include the shelf ordinal and, for the move actions, the index.
                        // As a result, reordering the shelves rebuilds the callbacks with the new
                        // position.
                        val toggleInvalid = composer.changed(selection) or composer.changed(shelves) or composer.changed(shelf.ordinal)
                        var onToggle = composer.rememberedValue()
                        if (toggleInvalid || onToggle === empty) {
                            onToggle = DashboardShelfUpdater(shelves, shelf, selection, 1)
                            composer.updateRememberedValue(onToggle)
                        }
                        val toggleAction = onToggle as Function0<Unit>
                        val upInvalid = composer.changed(selection) or composer.changed(shelves) or composer.changed(index) or
                            composer.changed(shelf.ordinal)
                        var onMoveUp = composer.rememberedValue()
                        if (upInvalid || onMoveUp === empty) {
                            onMoveUp = ShelfMoveAction(shelves, index, shelf, selection, 0)
                            composer.updateRememberedValue(onMoveUp)
                        }
                        val moveUpAction = onMoveUp as Function0<Unit>
                        val downInvalid = composer.changed(selection) or composer.changed(shelves) or composer.changed(index) or
                            composer.changed(shelf.ordinal)
                        var onMoveDown = composer.rememberedValue()
                        if (downInvalid || onMoveDown === empty) {
                            onMoveDown = ShelfMoveAction(shelves, index, shelf, selection, 1)
                            composer.updateRememberedValue(onMoveDown)
                        }
                        composer.invokeComposable(0) {
                            ShelfSection(shelf, true, canMoveUp, canMoveDown, toggleAction, moveUpAction, onMoveDown as Function0<Unit>)
                        }
                    }
                    composer.endReplaceGroup()
                    composer.invokeComposable(0) { SectionTitle(stringResource(2131756387), base.padding(top = 12.dp)) }
                    // Shelves from the third list are shown as inactive rows with no move buttons.
                    // Their toggle still passes the enabled list so the shelf can be added back to
                    // it.
                    for (shelf in third as List<AppHomeDashboardShelf>) {
                        val invalid = composer.changed(selection) or composer.changed(shelves) or composer.changed(shelf.ordinal)
                        var onToggle = composer.rememberedValue()
                        if (invalid || onToggle === empty) {
                            onToggle = DashboardShelfUpdater(shelves, shelf, selection, 0)
                            composer.updateRememberedValue(onToggle)
                        }
                        val toggleAction = onToggle as Function0<Unit>
                        // These rows never move, so a DefaultAction placeholder is remembered once
                        // and never invalidated.
                        var onMoveUp = composer.rememberedValue()
                        if (onMoveUp === empty) {
                            onMoveUp = DefaultAction(18)
                            composer.updateRememberedValue(onMoveUp)
                        }
                        val moveUpAction = onMoveUp as Function0<Unit>
                        var onMoveDown = composer.rememberedValue()
                        if (onMoveDown === empty) {
                            onMoveDown = DefaultAction(18)
                            composer.updateRememberedValue(onMoveDown)
                        }
                        composer.invokeComposable(0) {
                            ShelfSection(shelf, false, false, false, toggleAction, moveUpAction, onMoveDown as Function0<Unit>)
                        }
                    }
                    // Returning early here skips the V() call, which runs only on the skip path.
                    return
                }
                composer.skipToGroupEnd()
    }
}
