package app.brarevel.widgets

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.playback2.shouldExecute
import app.brarevel.ui.theme.AppColors

/**
 * The label content that the first commit's ui4/ConfirmDialogContent draws in its sign-in button
 * (`ToggleContentLambda(8, loading)`): case 8 of the R8-merged app/channel/ui/TvComposeLambda (left out), the same
 * lambda class under another name, moved here unchanged: the sign-in label, another while [focused] (the panel's sign-in
 * under way), padded 14 by 10 in the accent colour and the label style (the TV typography's `n`, labelMedium).
 */
class ToggleContentLambda(
    @JvmField val caseId: Int,
    @JvmField val focused: Boolean,
) : (BoxScope, Composer, Int) -> Unit {

    override fun invoke(p1: BoxScope, p2: Composer, p3: Int) {
        val composer: Composer = p2
        if (composer.shouldExecute(p3 and 1, (p3 and 17) != 16)) {
            composer.invokeComposable(0) {
                val s1 = stringResource(if (focused) 2131756690 else 2131756689)
                val style = MaterialTheme.typography.labelMedium
                val i4 = AppColors.Accent
                // The 14f/10f padding sits on the text itself, so it widens the text's own
                // area.
                Text(s1, Modifier.padding(14f.dp, 10f.dp), i4, style = style)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
