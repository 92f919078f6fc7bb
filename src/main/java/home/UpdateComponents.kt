package home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.AppColors
import app.download.UpdateUiState

/**
 * The update card's parts, in no file: written with the button the first commit's card body (sync2/UpdateCardContent)
 * draws, the home card's own button before it (its label in the accent colour on a clickable surface); the card
 * with its dismissal and the two button labels that `sync2/UpdateCardSlot` and `sync2/SyncEmptyNotice` draw.
 */
object UpdateComponents {
    fun UpdateActionButton(label: String, onClick: () -> Unit, composer: Composer, changed: Int) = composer.invokeComposable(changed) {
        Surface(onClick = onClick) {
            Text(label, color = AppColors.Accent, modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp))
        }
    }

    /** A release's card: its version, Install ([onInstall]) and Not now ([onDismiss]). */
    fun UpdateCard(info: UpdateUiState, onDismiss: () -> Unit, onInstall: () -> Unit, composer: Composer, changed: Int) =
        composer.invokeComposable(changed) {
            Column(Modifier.background(AppColors.Panel).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.update_available_title, info.version), color = AppColors.Heading)
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Button(onClick = onInstall) { Text(stringResource(R.string.update_action_install)) }
                    Button(onClick = onDismiss) { Text(stringResource(R.string.action_not_now)) }
                }
            }
        }

    /** The label of a notice's first button: Sync catalogue. */
    val primaryButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_sync_catalog)) }

    /** The label of a notice's second button: Not now. */
    val secondaryButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_not_now)) }
}
