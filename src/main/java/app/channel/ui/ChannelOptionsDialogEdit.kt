package app.channel.ui

import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.brarevel.ui.theme.AppColors

/**
 * One option of a channel or category options menu: a button with [text] that runs [onClick]; a
 * destructive option is written in the error colour.
 */
@Composable
fun ChannelOptionsDialogEdit(text: String, onClick: () -> Unit, isDestructive: Boolean = false) {
    Button(
        onClick = onClick,
        modifier = Modifier.widthIn(min = 280.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.White.copy(alpha = 0.08f),
            contentColor = if (isDestructive) AppColors.Error else AppColors.TextPrimary,
        ),
    ) {
        Text(text)
    }
}
