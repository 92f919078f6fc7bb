/*
 * Building blocks for settings screens: a header in the accent colour titles a group, and each row
 * is a full-width TV Surface that passes its click and optional long click to the caller and shows
 * a title with an optional smaller line below.
 */
package app.brarevel.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.ui.theme.AppColors

/** The title above a group of settings rows. */
@Composable
fun SectionHeader(title: String) {
    // The top padding is three times the bottom, so a header sits closer to its own rows than to
    // the group above.
    Text(
        text = title,
        modifier = Modifier.padding(start = 4.dp, top = 12.dp, bottom = 4.dp),
        color = AppColors.Accent,
        style = MaterialTheme.typography.titleSmall,
    )
}

/** A focusable settings row: the title with the current value or hint below it. */
@Composable
fun SettingsItem(title: String, subtitle: String?, onClick: () -> Unit, onLongClick: (() -> Unit)? = null) {
    // With onLongClick left null, the row reacts only to a plain click.
    Surface(onClick = onClick, modifier = Modifier.fillMaxWidth(), onLongClick = onLongClick) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Text(title, color = AppColors.TextPrimary, style = MaterialTheme.typography.bodyLarge)
            // A null subtitle leaves out the second line, so the row is shorter.
            if (subtitle != null) {
                Text(subtitle, color = AppColors.TextSecondary, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
