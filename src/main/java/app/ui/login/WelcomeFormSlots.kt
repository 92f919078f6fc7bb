package app.ui.login

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.brarevel.R

/**
 * What the welcome's form (WelcomeFormContent, the first commit's ComposableScreenLambda mode 0) names and no file
 * holds (`a_2.a`, `a_2.b`, `a_2.c`, `f_2(context, 0)`), written from its use: the fields' placeholders, the sign-in
 * button's label and the help link's click.
 */
object WelcomeFormSlots {
    val usernamePlaceholder: @Composable () -> Unit = { Text(stringResource(R.string.label_xtream_username)) }
    val passwordPlaceholder: @Composable () -> Unit = { Text(stringResource(R.string.label_password)) }
    val signInLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_login_with_credentials)) }

    /** The help link's click ("Need help?"): what it opens is in no file, so it opens nothing. */
    @Suppress("UNUSED_PARAMETER")
    fun openHelp(context: Context) = Unit
}
