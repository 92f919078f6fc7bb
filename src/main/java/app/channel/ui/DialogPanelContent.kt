package app.channel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.ui.theme.AppColors

/**
 * The panel that [ResponsiveLayout] puts in its surface ([contentWidth] wide): [title], the [subtitle] when there is
 * one, the [content] and a row of [actions] at the end. Its compiled lambda is in no file; written for it.
 */
@Composable
fun DialogPanelContent(contentWidth: Dp, actions: @Composable RowScope.() -> Unit, title: String, subtitle: String?, content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.width(contentWidth).padding(28.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(text = title, style = MaterialTheme.typography.headlineSmall, color = AppColors.Heading)
        if (subtitle != null) {
            Text(text = subtitle, style = MaterialTheme.typography.bodyMedium, color = AppColors.TextSecondary)
        }
        content()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically,
            content = actions,
        )
    }
}
