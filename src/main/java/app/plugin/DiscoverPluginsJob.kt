package app.plugin

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import app.brarevel.util2.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

internal class DiscoverPluginsJob(private val loader: PluginManager) {
    suspend fun discover(): List<PluginInfo> {
        val intent = Intent("app.brarevel.plugin.API")
        val query = loader.context.packageManager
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
            val remoteManifest = runCatching {
                val bundle = runBlocking(Dispatchers.IO) { loader.client.manifest(packageName, serviceName) }
                bundle?.getString("manifest_json").orEmpty()
            }.getOrNull()?.let { json ->
                runCatching { loader.json.decodeFromString<PluginManifest>(json) }.getOrNull()
            }
            val declaredManifest = serviceInfo.metaData?.let { metaData ->
                AppUtils.getBundleString("app.brarevel.plugin.MANIFEST_JSON", metaData).takeIf { it.isNotBlank() }
                    ?.let { json -> runCatching { loader.json.decodeFromString<PluginManifest>(json) }.getOrNull() }
                    ?: manifestFromMetaData(metaData)
            }
            val manifest = remoteManifest ?: declaredManifest
                ?: PluginManifest(
                    id = packageName,
                    name = fallbackLabel.ifBlank { packageName },
                    description = "StreamVault plugin",
                )
            val status = runCatching {
                runBlocking(Dispatchers.IO) { loader.client.status(packageName, serviceName) }
            }.getOrNull()
            PluginInfo(
                packageName = packageName,
                serviceName = serviceName,
                label = fallbackLabel,
                manifest = manifest,
                enabled = loader.prefs.getBoolean("enabled.${manifest.id}", false),
                statusLabel = status?.getString("status_label").orEmpty(),
                statusMessage = status?.getString("message").orEmpty(),
            )
        }
        return currentPlugins
            .distinctBy { plugin -> plugin.manifest.id }
            .sortedWith(PluginComparator(0))
    }

    private fun manifestFromMetaData(metaData: Bundle): PluginManifest? {
        val id = AppUtils.getBundleString("app.brarevel.plugin.ID", metaData).takeIf { it.isNotBlank() } ?: return null
        return PluginManifest(
            id = id,
            name = AppUtils.getBundleString("app.brarevel.plugin.NAME", metaData).ifBlank { id },
            version = AppUtils.getBundleString("app.brarevel.plugin.VERSION_NAME", metaData),
            versionCode = when (val value = metaData.get("app.brarevel.plugin.VERSION_CODE")) {
                is Long -> value
                is Int -> value.toLong()
                is Short -> value.toLong()
                is Byte -> value.toLong()
                is String -> value.toLongOrNull() ?: 0L
                else -> 0L
            },
            description = AppUtils.getBundleString("app.brarevel.plugin.DESCRIPTION", metaData),
            capabilities = AppUtils.getBundleString("app.brarevel.plugin.CAPABILITIES", metaData)
                .split(',').map(String::trim).filter(String::isNotBlank),
            configurationMode = AppUtils.getBundleString("app.brarevel.plugin.CONFIGURATION_MODE", metaData)
                .takeIf { it.isNotBlank() },
            configurationActivityAction = AppUtils.getBundleString("app.brarevel.plugin.CONFIGURATION_ACTIVITY_ACTION", metaData)
                .takeIf { it.isNotBlank() },
            providerName = AppUtils.getBundleString("app.brarevel.plugin.PROVIDER_NAME", metaData)
                .takeIf { it.isNotBlank() },
        )
    }
}
