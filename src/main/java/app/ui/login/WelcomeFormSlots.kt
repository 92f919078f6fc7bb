package app.ui.login

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import app.brarevel.R
import app.brarevel.async.SetupButtonLabel

/**
 * What the welcome's form (WelcomeFormContent, the first commit's ComposableScreenLambda mode 0) names and no file
 * holds (`a_2.a`, `a_2.b`, `a_2.c`, `f_2(context, 0)`), written from its use: the fields' placeholders and the help
 * link's click; the sign-in button's label is the first commit's.
 */
object WelcomeFormSlots {
    val usernamePlaceholder: @Composable () -> Unit = { Text(stringResource(R.string.label_xtream_username)) }
    val passwordPlaceholder: @Composable () -> Unit = { Text(stringResource(R.string.label_password)) }
    /** The sign-in button's label: the first commit's ComposeLambda 9 (async/SetupButtonLabel). */
    val signInLabel: @Composable RowScope.() -> Unit = { SetupButtonLabel(9).invoke(this, currentComposer, 0) }

    /** The help link's click ("Need help?"): what it opens is in no file, so it opens nothing. */
    @Suppress("UNUSED_PARAMETER")
    fun openHelp(context: Context) = Unit
}
