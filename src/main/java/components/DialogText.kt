/*
 * Draws dialog text in two looks chosen by a style value, plus a tinted notice box that stacks a
 * heading over a message. DialogNotice builds both lines through DialogText, so changing the title
 * or body look there also changes every notice.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.ui.theme.AppColors
import theme.DialogTextStyle

/** A line of a dialog: a heading in [DialogTextStyle.Title], else body text. */
@Composable
fun DialogText(text: String, style: DialogTextStyle) {
    // Only the Title value picks the heading look; any other style value falls through to body
    // text in the secondary colour.
    val title = style == DialogTextStyle.Title
    Text(
        text = text,
        color = if (title) AppColors.Heading else AppColors.TextSecondary,
        style = if (title) MaterialTheme.typography.titleMedium else MaterialTheme.typography.bodyMedium,
    )
}

/** A notice in a dialog: [title] over [message], on a faint highlight. */
@Composable
fun DialogNotice(title: String, message: String) {
    // The tint is the highlight colour at 12% opacity with rounded corners. It is applied before
    // the padding, so the 12 dp inset lies inside the tinted area and does not surround it.
    Column(
        modifier = Modifier.fillMaxWidth().background(AppColors.Highlight.copy(alpha = 0.12f), RoundedCornerShape(12.dp)).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        DialogText(title, DialogTextStyle.Title)
        DialogText(message, DialogTextStyle.Body)
    }
}
