package widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

/**
 * Text parts in no file: written with the heading the first commit's sync progress (sync2/SyncProgressContent)
 * draws, its text in the given colour in the headline style.
 */
object TextComponents {
    @Composable
    fun Heading(text: String, color: Color) {
        Text(text, color = color, style = MaterialTheme.typography.headlineSmall)
    }
}
