package app.brarevel.ui4

import app.brarevel.domain.model.Category
import app.brarevel.tasks.ActionRunner

private class SelectionDialogContent(
    private val kind: Int,
    private val recordingSettings: PremiumUiState,
    private val viewModel: MainViewModel,
    private val onSelect: (Int) -> Unit,
) {
    operator fun invoke(
        scope: PremiumDialogScope,
        composer: d0.q_2,
        changed: Int,
    ) {
        when (this.kind) {
            0 -> {
                // Rows are emitted only when the composer reports this group needs composing;
                // otherwise it is skipped.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    recordingSettings.categories.forEachIndexed { index, category: Category ->
                        val categoryName = category.name
                        val option = category.id
                        // Only the row whose category id matches the selected id gets its own
                        // index; all others get -1, meaning not selected.
                        val selectedIndex = if (recordingSettings.selectedCategoryId == option) index else -1
                        val invalid = composer.h(viewModel) or composer.h(category) or composer.f(onSelect)
                        // Reuse the remembered click handler unless one of its inputs changed.
                        var updater = composer.P()
                        // A new handler is created and stored when the view model, category or
                        // callback changed, or nothing was remembered yet.
                        if (invalid || updater == d0.l.a) {
                            updater = ActionRunner(viewModel, category, onSelect, 23)
                            composer.m0(updater)
                        }
                        SelectableOptionRow(index, categoryName, selectedIndex, null, updater as Function0<Unit>, composer, 0, 8)
                    }
                } else {
                    composer.V()
                }
            }
            else -> {
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Offers the fixed choices 1 through 4 for the simultaneous-recordings limit.
                    for (option in 1..4) {
                        val label = option.toString()
                        // Here the selected marker is the option value itself, not a list
                        // position, since options start at 1.
                        val selectedIndex = if (option == recordingSettings.recordingConfig.maxSimultaneousRecordings) option else -1
                        // The handler is rebuilt when the view model, the option value or the
                        // callback changed.
                        val invalid = composer.h(viewModel) or composer.d(option) or composer.f(
                            onSelect
                        )
                        var updater = composer.P()
                        if (invalid || updater == d0.l.a) {
                            updater = ResetOnClickAction(option, onSelect, viewModel)
                            composer.m0(updater)
                        }
                        val currentIndex = option
                        SelectableOptionRow(currentIndex, label, selectedIndex, null, updater as Function0<Unit>, composer, 0, 8)
                    }
                } else {
                    composer.V()
                }
            }
        }
    }
}
