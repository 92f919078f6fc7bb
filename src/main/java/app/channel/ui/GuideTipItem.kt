package app.channel.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.brarevel.compose.invokeComposable
import app.guide.GuideItems

/**
 * A tip of the guide's help list (kinds 7 to 16: details, reminder, Back, catch-up, favourites, channels, days, record,
 * search, now), a guide list item whose click runs [onDismiss]: the first commit's PremiumContent cases 7 to 16 (the
 * merged class; the file stays out), which differ only in their text, moved unchanged (`H1_2.G` stringResource).
 * Drawn by nothing: no built screen lists the guide's tips (their caller is lost).
 */
class GuideTipItem(val index: Int, val onDismiss: () -> Unit) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 17) != 16 || !composer.skipping) {
            // The guide-item branches 7 to 16 differ only in the string resource passed. Each one reuses onDismiss as its action.
            val tip = when (index) {
                7 -> 2131755347
                8 -> 2131755372
                9 -> 2131755331
                10 -> 2131755330
                11 -> 2131755334
                12 -> 2131755333
                13 -> 2131755332
                14 -> 2131755373
                15 -> 2131755335
                else -> 2131755336
            }
            composer.invokeComposable(0) { GuideItems.item(null, stringResource(tip), onDismiss) }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
