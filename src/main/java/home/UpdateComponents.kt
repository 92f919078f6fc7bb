package home

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.AppColors

/**
 * The update card's parts, in no file: written with the button the first commit's card body (sync2/UpdateCardContent)
 * draws, the home card's own button before it (its label in the accent colour on a clickable surface).
 */
object UpdateComponents {
    fun UpdateActionButton(label: String, onClick: () -> Unit, composer: Composer, changed: Int) = composer.invokeComposable(changed) {
        Surface(onClick = onClick) {
            Text(label, color = AppColors.Accent, modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp))
        }
    }
}
