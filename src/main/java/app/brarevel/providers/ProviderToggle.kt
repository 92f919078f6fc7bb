package app.brarevel.providers

import androidx.compose.runtime.MutableState
import app.brarevel.domain.model.Provider

/**
 * A playlist's row in the new combined source's picks (written: in no file; [kind] 5, playback2/CombinedSourceForm):
 * a [selected] one leaves [selectedIds], another joins them.
 */
class ProviderToggle(
    private val selected: Boolean,
    private val provider: Provider,
    private val selectedIds: MutableState<Set<*>>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val ids: Set<Any?> = selectedIds.value
        selectedIds.value = if (selected) ids - provider.id else ids + provider.id
    }
}
