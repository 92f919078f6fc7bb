package app.brarevel.ui4

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.tv.material3.Text
import app.brarevel.ui.theme.AppColors

/** The row of a dialog's buttons that [PremiumDialogContent] is drawn in (written: the piece names it so). */
typealias ButtonScope = RowScope

/** A dialog's plain action button: [text] on a text button that runs [onClick] (written, lost wholly; PremiumDialogContent draws Cancel with it). */
@Composable
fun DialogActionButton(text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(text, color = AppColors.TextSecondary) }
}
