/*
 * Draws the rows of one of two selection dialogs by calling the Compose runtime directly. Kind 0
 * lists the categories in the UI state and marks the selected one. Any other kind lists the
 * choices 1 to 4 for the simultaneous-recording limit. Each row's click handler is remembered in
 * the composition and rebuilt only when its inputs change. The whole group is skipped when the
 * composer reports there is nothing to redo.
 */
package app.brarevel.ui4

import app.brarevel.domain.model.Category
import androidx.compose.runtime.Composer
import app.brarevel.playback2.shouldExecute
import app.brarevel.settings.SettingsDialogs.selectionOption as SelectableOptionRow
import app.brarevel.tasks.SettingsChoiceAction as ActionRunner
import app.brarevel.ui4.MainUiState as PremiumUiState
import androidx.compose.foundation.layout.RowScope as PremiumDialogScope

internal class SelectionDialogContent(
    private val kind: Int,
    private val recordingSettings: PremiumUiState,
    private val viewModel: MainViewModel,
    private val onSelect: (Int) -> Unit,
) {
    operator fun invoke(
        scope: PremiumDialogScope,
        composer: Composer,
        changed: Int,
    ) {
        when (this.kind) {
            0 -> {
                // When this check fails, skipToGroupEnd keeps the rows from the previous
                // composition.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    recordingSettings.categories.forEachIndexed { index, category: Category ->
                        val categoryName = category.name
                        val option = category.id
                        // Only the row whose category id equals selectedCategoryId passes its own
                        // index; for example, a match on the third category gives 2, and every
                        // other row gets -1.
                        val selectedIndex = if (recordingSettings.selectedCategoryId == option) index else -1
                        val invalid = composer.changedInstance(viewModel) or composer.changedInstance(category) or composer.changed(onSelect)
                        // Reuse the remembered click handler unless one of its inputs changed.
                        var updater = composer.rememberedValue()
                        // rememberedValue reads slots in call order, so each row reads and updates
                        // its own slot as the loop goes.
                        if (invalid || updater == Composer.Empty) {
                            updater = ActionRunner(viewModel, category, onSelect, 23)
                            composer.updateRememberedValue(updater)
                        }
                        SelectableOptionRow(index, categoryName, selectedIndex, null, updater as Function0<Unit>, composer, 0, 8)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    for (option in 1..4) {
                        val label = option.toString()
                        // Here the selected value is the option itself: with a limit of 2, row 2
                        // passes 2 and rows 1, 3 and 4 pass -1.
                        val selectedIndex = if (option == recordingSettings.recordingConfig.maxSimultaneousRecordings) option else -1
                        val invalid = composer.changedInstance(viewModel) or composer.changed(option) or composer.changed(
                            onSelect
                        )
                        var updater = composer.rememberedValue()
                        if (invalid || updater == Composer.Empty) {
                            updater = ResetOnClickAction(option, onSelect, viewModel)
                            composer.updateRememberedValue(updater)
                        }
                        val currentIndex = option
                        SelectableOptionRow(currentIndex, label, selectedIndex, null, updater as Function0<Unit>, composer, 0, 8)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
