package app.brarevel.plugin.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.multiview.PluginListLabel
import app.brarevel.ui.theme.AppColors
import app.plugin.InstalledStreamVaultPlugin

/** The plugins screen's row, which the first commit's async/PluginListItem draws (lost wholly; written). */
object ViewProvider {
    /**
     * [plugin]'s name, status and last message, its on/off action ([onToggle] takes the new state) and its settings
     * ([onSettings]); both wait while the plugin is [isCurrent] (switching, or loading its settings).
     */
    @Composable
    fun PluginItem(plugin: InstalledStreamVaultPlugin, isCurrent: Boolean, onToggle: (Any?) -> Unit, onSettings: () -> Unit) {
        Column(Modifier.fillMaxWidth().background(AppColors.Card, RoundedCornerShape(12.dp)).padding(16.dp)) {
            Text(plugin.resolveLabel, color = AppColors.TextPrimary)
            if (plugin.statusLabel.isNotBlank()) Text(plugin.statusLabel, color = AppColors.TextTertiary, fontSize = 12.sp)
            if (plugin.lastMessage.isNotBlank()) Text(plugin.lastMessage, color = AppColors.TextSecondary, fontSize = 12.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Button(onClick = { onToggle(!plugin.enabled) }, enabled = !isCurrent) {
                    Text(stringResource(if (plugin.enabled) R.string.plugins_action_turn_off else R.string.plugins_action_turn_on))
                }
                // Its settings: the screen's form for a plugin with a settings schema, else its own settings screen.
                Button(onClick = onSettings, enabled = !isCurrent) { PluginListLabel(13).invoke(this, currentComposer, 0) }
            }
        }
    }
}
