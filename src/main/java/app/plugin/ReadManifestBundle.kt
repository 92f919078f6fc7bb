/*
 * Requests a plugin's manifest bundle with command 1 and a 3-second timeout; exceptions reach the
 * caller.
 */
package app.plugin

import android.os.Bundle

internal suspend fun readManifestBundle(
    client: PluginManager,
    packageName: String,
    serviceClassName: String
): Bundle {
    return PluginClient.request(
        client.pluginClient,
        packageName,
        serviceClassName,
        1,
        3_000L
    )
}
