/*
 * Draws two settings rows for the TV screens: a playlist row in the combined-source picker and a
 * tab row in the navigation editor. Both rows are stateless. The caller passes the selection or
 * the enabled flag and reacts through the callbacks, so a row changes only when the caller
 * recomposes it with new values. The playlist row shows the provider's name, an address line and a
 * check mark. The tab row flips the tab's visibility on click and offers up and down buttons whose
 * enabled state the caller decides. destinationLabel turns each top-level destination into the
 * string resource the tab row prints.
 */
package z5

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckBox
import androidx.compose.material.icons.filled.CheckBoxOutlineBlank
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.IconButton
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.domain.model.AppTopLevelDestination
import app.brarevel.domain.model.Provider
import app.brarevel.ui.theme.AppColors
import app.brarevel.ui.theme.AppDimens as Dimens

/**
 * One playlist of the combined-source picker, inside its clickable surface: the name, the playlist
 * address below it, and a check while it is the chosen one (the picker keeps the choice in
 * [selectedId] and sets it when the surface is clicked).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun ProviderOptionRow(provider: Provider, selected: Boolean, selectedId: MutableState<Long?>) {
    // The text column and the optional check share one padded row that fills the width, with 12 dp
    // between them.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // weight(1f) gives the text all the width the check leaves, so a long name or address ends
        // in an ellipsis instead of pushing the check off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = provider.name,
                color = AppColors.TextPrimary,
                style = MaterialTheme.typography.titleSmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The playlist address wins and the server address is the fallback: with m3uUrl "" and
            // a non-blank serverUrl, the server address is shown.
            val address = provider.m3uUrl.ifBlank { provider.serverUrl }
            // When both addresses are blank, the second line is left out and the row shows only
            // the name.
            if (address.isNotBlank()) {
                Text(
                    text = address,
                    color = AppColors.TextTertiary,
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // An unselected row draws no icon at all, and the weighted column takes the freed width.
        if (selected) {
            Icon(imageVector = Icons.Filled.Check, contentDescription = null, tint = AppColors.Accent)
        }
    }
}

/**
 * One tab of the navigation editor: a surface that shows and toggles whether [destination] is
 * shown, and the buttons that move it one place up or down.
 */
@Composable
internal fun DestinationOrderRow(
    destination: AppTopLevelDestination,
    enabled: Boolean,
    canMoveUp: Boolean,
    canMoveDown: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onMoveUp: () -> Unit,
    onMoveDown: () -> Unit,
) {
    // The toggle surface takes the width the two arrow buttons leave, and all three are spaced 8
    // dp apart.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A click passes the flipped value, so enabled true calls onCheckedChange(false). The
        // checkbox icon only changes once the caller recomposes the row with the new flag.
        Surface(
            onClick = { onCheckedChange(!enabled) },
            modifier = Modifier.weight(1f),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = Color.White.copy(alpha = 0.04f),
                focusedContainerColor = AppColors.Accent.copy(alpha = 0.22f),
            ),
            border = ClickableSurfaceDefaults.border(
                focusedBorder = Border(
                    border = BorderStroke(Dimens.FocusBorderWidth, Color.White),
                    shape = RoundedCornerShape(12.dp),
                ),
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
        ) {
            // focusedScale 1f keeps the focused surface at its normal size, and focus shows only
            // as the accent container colour and the white border.
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // An enabled tab shows a filled checkbox in the accent colour, and a hidden one
                // shows an empty outline in the tertiary colour.
                Icon(
                    imageVector = if (enabled) Icons.Filled.CheckBox else Icons.Filled.CheckBoxOutlineBlank,
                    contentDescription = null,
                    tint = if (enabled) AppColors.Accent else AppColors.TextTertiary,
                )
                // The label comes from destinationLabel, so the editor and the navigation rail
                // show the same name.
                Text(
                    text = stringResource(destinationLabel(destination)),
                    color = AppColors.TextPrimary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        // The button is disabled whenever the caller passes canMoveUp false, because the row does
        // not look at the tab's position itself.
        IconButton(onClick = onMoveUp, enabled = canMoveUp) {
            Icon(imageVector = Icons.Filled.KeyboardArrowUp, contentDescription = null)
        }
        // The move-down button follows the same rule through canMoveDown.
        IconButton(onClick = onMoveDown, enabled = canMoveDown) {
            Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null)
        }
    }
}

/** The tab's name as the navigation rail shows it. */
private fun destinationLabel(destination: AppTopLevelDestination): Int = when (destination) {
    // The when is an expression over the enum, so a new destination without a label here stops the
    // build rather than falling back to some default.
    AppTopLevelDestination.HOME -> R.string.nav_home
    AppTopLevelDestination.LIVE_TV -> R.string.nav_live_tv
    AppTopLevelDestination.MOVIES -> R.string.nav_movies
    AppTopLevelDestination.SERIES -> R.string.nav_series
    AppTopLevelDestination.DOWNLOADS -> R.string.nav_downloads
    AppTopLevelDestination.GUIDE -> R.string.nav_guide
    // Search is the one tab that reuses the search screen's title rather than a nav_ string.
    AppTopLevelDestination.SEARCH -> R.string.search_title
    AppTopLevelDestination.PLUGINS -> R.string.nav_plugins
    AppTopLevelDestination.SETTINGS -> R.string.nav_settings
}
