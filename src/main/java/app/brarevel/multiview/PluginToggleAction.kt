package app.brarevel.multiview

import androidx.lifecycle.viewModelScope
import app.plugin.InstalledStreamVaultPlugin as PluginInfo
import app.plugin.viewmodel.PluginViewModel
import app.plugin.viewmodel.togglePlugin
import kotlinx.coroutines.launch

/**
 * A plugin's on/off switch (the plugins screen's Turn on / Turn off): case 9 of the R8-merged [LambdaAdapter], moved
 * out; its coroutine, TogglePluginCoroutine, is the compiled body of the first commit's `togglePlugin`, called here.
 */
class PluginToggleAction(
    val captureA: Any?,
    val captureB: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // The toggle runs in the view model's scope, so it is cancelled with that view model
        // and not with the caller.
        val enabled = p1 as Boolean
        val vm2 = captureA as PluginViewModel
        vm2.viewModelScope.launch { vm2.togglePlugin(captureB as PluginInfo, enabled) }
        // Unit is returned, not true, because this branch is a toggle callback and not a
        // key handler.
        return Unit
    }
}
