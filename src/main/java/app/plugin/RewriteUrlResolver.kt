/*
 * Lets enabled plugins with the cast.rewriteUrl capability rewrite a stream URL, tried in
 * getPlugins order. A blank URL, failed sends and unhandled replies leave the input URL unchanged;
 * only a handled but unsuccessful reply gives null.
 */
package app.plugin

import app.brarevel.domain.model.StreamInfo as StreamResolutionRequest

internal suspend fun rewriteUrlResolver(
    request: StreamResolutionRequest,
    client: PluginManager
): String? {
    val inputUrl = request.url
    if (inputUrl.isBlank()) return inputUrl

    val candidates = client.getPlugins()
        .filter { plugin ->
            plugin.enabled &&
                plugin.manifest.capabilities.contains("cast.rewriteUrl")
        }

    // The first plugin that reports the request as handled decides the result.
    for (plugin in candidates) {
        // A plugin whose send throws is skipped, so the remaining plugins still get a chance.
        val result = runCatching {
            client.pluginClient.send(
                packageName = plugin.packageName,
                serviceClassName = plugin.serviceClassName,
                command = 6,
                payload = buildRequestBundle(client, request),
                timeoutMs = 10_000L
            )
        }.getOrNull() ?: continue

        if (!result.getBoolean("handled", false)) continue
        if (!result.getBoolean("success", false)) return null
        // A handled, successful reply with a blank or missing output_url keeps the original URL.
        return result.getString("output_url").orEmpty().ifBlank { inputUrl }
    }

    return inputUrl
}
