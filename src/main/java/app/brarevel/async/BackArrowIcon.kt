package app.brarevel.async

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.tv.material3.Icon
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.playback2.shouldExecute

/**
 * Case 0 of the first commit's R8-merged [ComposeLambda], moved out unchanged (its Compose calls by their names: the
 * arrow it builds on the first call and keeps in `t5.b0_2.a` is material-icons' `Icons.AutoMirrored.Filled.ArrowBack`,
 * which builds and keeps the same path; `d4.z.a` the TV Icon, `H1_2.G` stringResource): a back button's icon, described
 * as Back. `app.icons.ButtonIcons.icon` names it.
 */
class BackArrowIcon : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val unit = Unit
        val composer = composerArg as Composer
        val changed = changedArg as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // Build the back arrow icon once and cache it.
            val arrowBack = Icons.AutoMirrored.Filled.ArrowBack
            composer.invokeComposable(0) { Icon(arrowBack, stringResource(R.string.desc_back_button)) }
        } else {
            composer.skipToGroupEnd()
        }
        return unit
    }
}
