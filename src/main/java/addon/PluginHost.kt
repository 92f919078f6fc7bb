package addon

import android.content.Context
import app.plugin.PluginManager

/**
 * The app-wide host of the installed plugins, one per process, over the [pluginManager]. The
 * component hands it to MainActivity, the player and the detail screens; no code in the tree
 * calls a member of it, so it carries only what it is built with.
 */
class PluginHost(
    val context: Context,
    val pluginManager: PluginManager,
)
