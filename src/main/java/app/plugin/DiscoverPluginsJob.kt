/*
 * Finds installed plugin services and builds an InstalledStreamVaultPlugin for each one. discover
 * asks the package manager for services that answer the plugin action. Each service's manifest
 * comes from the first source that yields one: the service's own manifest bundle, a JSON string in
 * its meta-data, separate meta-data keys, or a default built from its label. A status bundle and
 * the saved enabled flag are then added, duplicates are dropped and the list is sorted by label.
 */
package app.plugin

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

internal class DiscoverPluginsJob(private val loader: PluginManager) {
    suspend fun discover(): List<InstalledStreamVaultPlugin> {
        val intent = Intent("app.brarevel.plugin.API")
        val query = loader.context.packageManager
        // API 33 added the ResolveInfoFlags overload, and older releases take only int flags. Both
        // branches request meta-data, which the declared-manifest step reads.
        val services = if (Build.VERSION.SDK_INT >= 33) {
            query.queryIntentServices(intent, PackageManager.ResolveInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
        } else {
            @Suppress("DEPRECATION")
            query.queryIntentServices(intent, PackageManager.GET_META_DATA)
        }
        val currentPlugins = services.mapNotNull { info ->
            val serviceInfo = info.serviceInfo ?: return@mapNotNull null
            val packageName = serviceInfo.packageName ?: return@mapNotNull null
            val serviceName = serviceInfo.name ?: return@mapNotNull null
            val fallbackLabel = serviceInfo.loadLabel(query)?.toString().orEmpty()
            // A failure reading or decoding the bundle yields null, so the meta-data sources are
            // tried next. An empty string also fails decoding and takes the same path.
            val remoteManifest = runCatching {
                val bundle = withContext(Dispatchers.IO) { readManifestBundle(loader, packageName, serviceName) }
                bundle?.getString("manifest_json").orEmpty()
            }.getOrNull()?.let { json ->
                runCatching { loader.json.decodeFromString<StreamVaultPluginManifest>(json) }.getOrNull()
            }
            // A blank or undecodable JSON entry falls back to the individual keys. With no
            // meta-data at all, this is null.
            val declaredManifest = serviceInfo.metaData?.let { metaData ->
                metaData.getString("app.brarevel.plugin.MANIFEST_JSON").orEmpty().takeIf { it.isNotBlank() }
                    ?.let { json -> runCatching { loader.json.decodeFromString<StreamVaultPluginManifest>(json) }.getOrNull() }
                    ?: manifestFromMetaData(metaData)
            }
            // The last resort keeps the plugin listed: the package name becomes the id, and also
            // the name when the label is blank.
            val manifest = remoteManifest ?: declaredManifest
                ?: StreamVaultPluginManifest(
                    id = packageName,
                    name = fallbackLabel.ifBlank { packageName },
                    description = "StreamVault plugin",
                )
            // When the status read fails, statusLabel and lastMessage are empty strings.
            val status = runCatching {
                withContext(Dispatchers.IO) { readStatusBundle(loader, packageName, serviceName) }
            }.getOrNull()
            // A plugin is disabled unless a preference keyed by its manifest id is true.
            InstalledStreamVaultPlugin(
                packageName = packageName,
                serviceClassName = serviceName,
                appLabel = fallbackLabel,
                manifest = manifest,
                enabled = loader.preferences.getBoolean("enabled.${manifest.id}", false),
                statusLabel = status?.getString("status_label").orEmpty(),
                lastMessage = status?.getString("message").orEmpty(),
            )
        }
        // distinctBy keeps the first service seen for each manifest id. The survivors are ordered
        // by app label, not by manifest name.
        return currentPlugins
            .distinctBy { plugin -> plugin.manifest.id }
            .sortedWith(PluginComparator(0))
    }

    private fun manifestFromMetaData(metaData: Bundle): StreamVaultPluginManifest? {
        // Without a non-blank ID key this returns null, and discover then uses the default
        // manifest.
        val id = metaData.getString("app.brarevel.plugin.ID").orEmpty().takeIf { it.isNotBlank() } ?: return null
        // The version code accepts any integral type or a numeric string: "12" gives 12, while
        // "abc" or a missing key gives 0. Capabilities are split on commas and blank entries are
        // dropped, so " a, b ,," gives [a, b].
        return StreamVaultPluginManifest(
            id = id,
            name = metaData.getString("app.brarevel.plugin.NAME").orEmpty().ifBlank { id },
            versionName = metaData.getString("app.brarevel.plugin.VERSION_NAME").orEmpty(),
            versionCode = when (val value = metaData.get("app.brarevel.plugin.VERSION_CODE")) {
                is Long -> value
                is Int -> value.toLong()
                is Short -> value.toLong()
                is Byte -> value.toLong()
                is String -> value.toLongOrNull() ?: 0L
                else -> 0L
            },
            description = metaData.getString("app.brarevel.plugin.DESCRIPTION").orEmpty(),
            capabilities = metaData.getString("app.brarevel.plugin.CAPABILITIES").orEmpty()
                .split(',').map(String::trim).filter(String::isNotBlank),
            configurationMode = metaData.getString("app.brarevel.plugin.CONFIGURATION_MODE").orEmpty()
                .takeIf { it.isNotBlank() },
            configurationActivityAction = metaData.getString("app.brarevel.plugin.CONFIGURATION_ACTIVITY_ACTION").orEmpty()
                .takeIf { it.isNotBlank() },
            providerName = metaData.getString("app.brarevel.plugin.PROVIDER_NAME").orEmpty()
                .takeIf { it.isNotBlank() },
        )
    }
}
