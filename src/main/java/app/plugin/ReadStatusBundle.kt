/*
 * Requests a plugin's status bundle with command 3 and a 2.5-second timeout, letting exceptions
 * propagate.
 */
package app.plugin

import android.os.Bundle

internal suspend fun readStatusBundle(
    client: PluginManager,
    packageName: String,
    serviceClassName: String
): Bundle {
    return PluginClient.request(
        client.pluginClient,
        packageName,
        serviceClassName,
        3,
        2_500L
    )
}
