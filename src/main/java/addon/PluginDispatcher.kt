package addon

/**
 * Sends work to the plugins of the [pluginHost], one per process. The component hands it to the
 * player and the detail screens; no code in the tree calls a member of it, so it carries only
 * what it is built with.
 */
class PluginDispatcher(
    val pluginHost: PluginHost,
)
