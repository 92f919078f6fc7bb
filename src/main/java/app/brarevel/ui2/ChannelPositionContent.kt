/*
 * Shows a compact row with a label and the current channel position out of the total, both in
 * small label style, with the label in the primary text colour and the numbers in the secondary
 * one.
 */
package app.brarevel.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.brarevel.R
import app.brarevel.ui.theme.AppColors

@Composable
fun ChannelPositionContent(currentIndex: Int, totalChannels: Int) {
    Row(
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.channel_position_label), color = AppColors.TextPrimary, style = MaterialTheme.typography.labelSmall,
        )
        // currentIndex is formatted exactly as given, so the caller decides whether it starts at
        // zero or one; with 4 and 120, both fill the string's two format arguments in that order.
        Text(
            text = stringResource(R.string.channel_position_current, currentIndex, totalChannels),
            color = AppColors.TextSecondary,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
