package app.brarevel.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.AppColors

/**
 * A button's label in a row, by [variant]: cases 1, 2, 4-17, 19, 20, 22, 23 and 25 of the R8-merged [TvContentRenderer],
 * moved unchanged (the Text calls written at the source level; `d4.e0_2.b` is the TV Text, `a0.O1_2.a` material3's).
 * Drawn by the guide's programme details (Watch, Watch from start, Record, Details), its recording conflict (Record anyway,
 * Skip), the download delete confirmation (Delete, Cancel), a download's card (Pause, Resume, Cancel download),
 * the Live TV screen's hide dialog (Cancel) and the dialogs' OK (22: the settings' playlist import issues, the
 * recording limits' number dialogs). Settings (2), No (4), Yes (5), Add to favourites (11), Set reminder (13), Done (23)
 * and Clear selection (25) are drawn by no built screen.
 */
class ActionLabel(@JvmField val variant: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(o: RowScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) != 16 || !composer.skipping) {
            when (variant) {
                1 -> composer.invokeComposable(0) { androidx.tv.material3.Text(stringResource(2131756186)) }
                2 -> composer.invokeComposable(0) { androidx.tv.material3.Text(stringResource(2131755870)) }
                4 -> composer.invokeComposable(0) { androidx.tv.material3.Text(stringResource(2131756776)) }
                5 -> composer.invokeComposable(0) { androidx.tv.material3.Text(stringResource(2131756775)) }
                6 -> composer.invokeComposable(0) { androidx.compose.material3.Text(stringResource(2131755268)) }
                7 -> composer.invokeComposable(0) { androidx.compose.material3.Text(stringResource(2131755275)) }
                8 -> composer.invokeComposable(0) { androidx.compose.material3.Text(stringResource(2131755265)) }
                9 -> composer.invokeComposable(0) { androidx.compose.material3.Text(stringResource(2131755278)) }
                10 -> composer.invokeComposable(0) { androidx.compose.material3.Text(stringResource(2131756245)) }
                11 -> composer.invokeComposable(0) { androidx.tv.material3.Text(stringResource(2131755438)) }
                12 -> composer.invokeComposable(0) { androidx.tv.material3.Text(stringResource(2131755437)) }
                13 -> composer.invokeComposable(0) { androidx.tv.material3.Text(stringResource(2131755410)) }
                14 -> composer.invokeComposable(0) { androidx.tv.material3.Text(stringResource(2131755409)) }
                15 -> composer.invokeComposable(0) { androidx.tv.material3.Text(stringResource(2131755413)) }
                // Cases 16 and 18 load and draw the same; 16 stands for both.
                16 -> composer.invokeComposable(0) { androidx.tv.material3.Text(stringResource(2131756245)) }
                17 -> composer.invokeComposable(0) { androidx.tv.material3.Text(stringResource(2131755360)) }
                // The skip label in the secondary text colour (its `secondaryAction`).
                20 -> composer.invokeComposable(0) { androidx.compose.material3.Text(stringResource(2131755403), color = AppColors.TextSecondary) }
                22 -> composer.invokeComposable(0) { androidx.tv.material3.Text(stringResource(2131755592)) }
                23 -> composer.invokeComposable(0) { androidx.tv.material3.Text(stringResource(2131755748)) }
                25 -> composer.invokeComposable(0) { androidx.tv.material3.Text(stringResource(2131755757)) }
                // Passes an explicit color (the record-anyway label in the accent).
                else -> composer.invokeComposable(0) { androidx.compose.material3.Text(stringResource(2131755404), color = AppColors.Accent) }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
