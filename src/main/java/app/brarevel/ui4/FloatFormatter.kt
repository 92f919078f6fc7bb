@file:JvmName("FloatFormatter")

package app.brarevel.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import app.brarevel.domain.model.Provider
import app.guide.ProviderContentCollector
import app.brarevel.ui.theme.AppColors
import app.brarevel.ui.theme.LocalAppTypography
import androidx.tv.material3.Text
import app.brarevel.R

/**
 * A provider in the settings' provider list: its mark (the first letter of its name) when
 * [showLogo], its name and kind, and with [showDetails] its address and status. Clicking opens it.
 */
@Composable
fun ProviderCard(provider: Provider, showLogo: Boolean, showDetails: Boolean, onClick: () -> Unit) {
    val typography = LocalAppTypography.current
    Surface(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            if (showLogo) {
                Box(
                    modifier = Modifier.size(40.dp).background(AppColors.Accent, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(provider.name.trim().take(1).uppercase(), color = AppColors.OnAccent, style = typography.titleMedium)
                }
            }
            Column(Modifier.weight(1f)) {
                Text(provider.name, color = AppColors.TextPrimary, style = typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                val kind = ProviderContentCollector.sourceLabel(provider)
                Text(kind, color = AppColors.TextSecondary, style = typography.bodySmall)
                if (showDetails) {
                    val address = provider.serverUrl.ifBlank { provider.m3uUrl }
                    if (address.isNotBlank()) {
                        Text(address, color = AppColors.TextTertiary, style = typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                    Text(
                        provider.status.name.lowercase().replaceFirstChar { it.uppercase() },
                        color = if (provider.isActive) AppColors.Accent else AppColors.TextTertiary,
                        style = typography.bodySmall,
                    )
                }
            }
        }
    }
}

/**
 * A provider of a list to pick one from (the first commit's provider pick row, app/channel/ui/ProviderPickItem, in no
 * file): its name, in the accent colour while it is the [isCurrent] pick, and kind, marked Active when [isActive].
 * Clicking picks it.
 */
@Composable
fun ProviderItem(provider: Provider, isCurrent: Boolean, isActive: Boolean, onClick: () -> Unit) {
    val typography = LocalAppTypography.current
    Surface(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Column(Modifier.weight(1f)) {
                Text(provider.name, color = if (isCurrent) AppColors.Accent else AppColors.TextPrimary, style = typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(ProviderContentCollector.sourceLabel(provider), color = AppColors.TextSecondary, style = typography.bodySmall)
            }
            if (isActive) Text(stringResource(R.string.provider_badge_active), color = AppColors.Accent, style = typography.bodySmall)
        }
    }
}

/**
 * The icon of a term row's button (the first commit's app/chip/TermRowItem, CatalogItemRenderer's last kind), in no
 * file: a search icon, as the button hands the term to the list's search callback (SearchClickAction).
 */
val iconContent: @Composable BoxScope.() -> Unit = { Icon(Icons.Filled.Search, null) }
