@file:JvmName("DestinationComposables")

package app.brarevel.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.domain.model.AppTopLevelDestination
import app.brarevel.ui.theme.AppColors
import app.brarevel.ui.theme.LocalAppTypography

// Rows of the "navigation tabs" setting: which top-level destinations show, and in what order.

/** The tick of a destination row: ticked when the destination shows; a required one can't be unticked. */
@Composable
fun DestinationRowContainer(selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
    Checkbox(
        checked = selected,
        onCheckedChange = { onClick() },
        enabled = enabled,
        colors = CheckboxDefaults.colors(checkedColor = AppColors.Accent, uncheckedColor = AppColors.TextSecondary),
    )
}

/**
 * One destination: its tick, its name (with a badge when [showBadge], e.g. the landing tab) and
 * buttons that move it up or down the order.
 */
@Composable
fun DestinationRow(
    destination: AppTopLevelDestination,
    selected: Boolean,
    enabled: Boolean,
    showBadge: Boolean,
    onClick: (AppTopLevelDestination) -> Unit,
    onMoveUp: () -> Unit,
    onMoveDown: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        DestinationRowContainer(selected, enabled) { onClick(destination) }
        Text(
            destinationLabel(destination),
            modifier = Modifier.weight(1f),
            color = if (selected) AppColors.TextPrimary else AppColors.TextTertiary,
            style = LocalAppTypography.current.bodyLarge,
        )
        if (showBadge) {
            Text("•", color = AppColors.Accent, style = LocalAppTypography.current.bodyLarge)
        }
        TextButton(onClick = onMoveUp) { Text("▲", color = AppColors.TextSecondary) }
        TextButton(onClick = onMoveDown) { Text("▼", color = AppColors.TextSecondary) }
    }
}

/**
 * The navigation tabs' reorder dialog that the first commit's app/channel/ui/ListSectionContent (its variant 1)
 * restarts, in no file: the destinations in order, a click handing one to [onMove]; Back closes it. No built screen
 * opens it (the settings list their rows in place).
 */
@Composable
fun ReorderDestinationsDialog(destinations: List<AppTopLevelDestination>, onDismiss: () -> Unit, onMove: (AppTopLevelDestination) -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Column(Modifier.padding(16.dp)) {
            destinations.forEach { destination ->
                TextButton(onClick = { onMove(destination) }) { Text(destinationLabel(destination), color = AppColors.TextPrimary) }
            }
        }
    }
}

@Composable
private fun destinationLabel(destination: AppTopLevelDestination): String = when (destination) {
    AppTopLevelDestination.HOME -> stringResource(R.string.nav_home)
    AppTopLevelDestination.LIVE_TV -> stringResource(R.string.nav_live_tv)
    AppTopLevelDestination.MOVIES -> stringResource(R.string.nav_movies)
    AppTopLevelDestination.SERIES -> stringResource(R.string.nav_series)
    AppTopLevelDestination.DOWNLOADS -> stringResource(R.string.nav_downloads)
    AppTopLevelDestination.GUIDE -> stringResource(R.string.nav_guide)
    AppTopLevelDestination.SEARCH -> stringResource(R.string.search_field_hint)
    AppTopLevelDestination.PLUGINS -> stringResource(R.string.nav_plugins)
    AppTopLevelDestination.SETTINGS -> stringResource(R.string.nav_settings)
}
