package app.playback

import app.plugin.viewmodel.PluginViewModel

/** The plugin list reloaded. Case 13 of the R8-merged [DispatchedAction], moved out unchanged; no built control names it. */
internal class PluginListReloadAction(private val receiver: PluginViewModel) : () -> Any? {
    override fun invoke(): Any? {
            (receiver as PluginViewModel).loadPlugins()
        return Unit
    }
}
