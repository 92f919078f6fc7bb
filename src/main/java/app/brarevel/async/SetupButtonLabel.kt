package app.brarevel.async

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.playback2.shouldExecute
import androidx.tv.material3.Text as TvText

/**
 * Cases 6, 9, 12 and 20 of the first commit's R8-merged [ComposeLambda], moved out unchanged (their Compose calls by
 * their names: `H1_2.G` stringResource, `O1_2.a` material3's Text, `d4.e0_2.b` the TV Text, `C.c_2.x` padding): button
 * labels of the provider setup, the welcome and the guide. 6, Save configuration, the setup form's save; 9, Sign in with
 * credentials, the welcome form's sign-in (WelcomeFormSlots.signInLabel); 12, Add a source, the guide's EPG override
 * (its XMLTV source form); 20, Confirm, the setup's Drive pull question once confirmed.
 */
class SetupButtonLabel(@JvmField val index: Int) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val unit = Unit
        when (index) {
            6 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    composer.invokeComposable(0) { Text(stringResource(R.string.action_save_configuration)) }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            9 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    composer.invokeComposable(0) { Text(stringResource(R.string.action_login_with_credentials)) }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            12 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    composer.invokeComposable(48) { TvText(stringResource(2131755042), Modifier.padding(horizontal = 8f.dp)) }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    composer.invokeComposable(0) { TvText(stringResource(2131755056)) }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
