package app.brarevel.async

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.brarevel.compose.invokeComposable
import app.brarevel.multiview.LambdaAdapter
import app.brarevel.playback2.shouldExecute
import app.brarevel.plugin.viewmodel.ViewProvider
import app.chip.CallbackAction
import app.plugin.InstalledStreamVaultPlugin as PluginInfo
import app.plugin.viewmodel.PluginViewModel
import app.plugin.viewmodel.PluginsUiState as PluginUiState

/**
 * Branch 2 of the first commit's [ComposeItemContent], moved here unchanged: the plugins screen's row of plugin [index]
 * of [list], on [owner]'s PluginViewModel; the row is current while the plugin of [callback]'s state is switching or
 * loading its settings. Its on/off runs LambdaAdapter 9, its settings CallbackAction 8.
 */
class PluginListItem(
    val list: List<Any?>,
    val owner: Any?,
    val callback: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val ls = p1 as LazyItemScope
        var index: Int = (p2 as Number).toInt()
        var composer = p3 as Composer
        var changed: Int = (p4 as Number).toInt()
        var dirty: Int = changed

        if ((changed and 0x6) == 0) {
            dirty = dirty or (if (composer.changed(ls)) 0x4 else (0x2))
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 0x20 else (0x10))
        }
        if (composer.shouldExecute(dirty and 0x1, (dirty and 0x93) != (0x92))) {
            var plugin = list[index] as PluginInfo

            composer.startReplaceGroup(-680428454)
            val isCurrent =
                ((callback as State<*>).value as PluginUiState).activePluginId ==
                    plugin.manifest.id
            val viewModel = owner as PluginViewModel
            // There are two remembered slots here, read in a fixed order. Reordering or
            // skipping one would shift the slot each P() call reads.
            val toggleArgs = composer.changedInstance(viewModel) or composer.changedInstance(plugin)
            var onToggle = composer.rememberedValue()
            val empty = Composer.Empty
            if (toggleArgs || onToggle == empty) {
                onToggle = LambdaAdapter(9, viewModel, plugin)
                composer.updateRememberedValue(onToggle)
            }
            val removeArgs = composer.changedInstance(viewModel) or composer.changedInstance(plugin)
            var onRemove = composer.rememberedValue()
            if (removeArgs || onRemove == empty) {
                onRemove = CallbackAction(8, viewModel, plugin)
                composer.updateRememberedValue(onRemove)
            }
            composer.invokeComposable(0) { ViewProvider.PluginItem(
                plugin,
                isCurrent,
                onToggle as (Any?) -> Unit,
                onRemove as () -> Unit,
            ) }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
