package app.channel.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.IconButton
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.AppColors
import app.icons.ButtonIcons

/** PremiumContent's case 19 (moved): a list's back button, an outlined icon button that calls [onDismiss]; its icon ButtonIcons.icon. */
class BackButtonContent(val onDismiss: () -> Unit) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) != 16 || !composer.skipping) composer.invokeComposable(0) {
            // Container uses hairline at 0.72 alpha, content uses surfaceElevated, and the
            // border is 1f in textPrimary.
            val colors = ButtonDefaults.colors(containerColor = AppColors.Outline.copy(alpha = 0.72f), contentColor = AppColors.Card)
            val border = ButtonDefaults.border(Border(BorderStroke(1.dp, AppColors.TextPrimary)))
            IconButton(onDismiss, colors = colors, border = border, content = ButtonIcons.icon)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
