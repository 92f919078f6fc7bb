package app.brarevel.fields

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.sync4.ProviderTextField

/** The settings' field parts that their dialogs draw (written: in no file; only what the pieces call). */
object SettingsFields {
    /** A panel's close button's content (playback2/QuickConnectCodePanel): Close. */
    @JvmField val closeButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_close)) }

    /**
     * A settings text field under its [label] (playback2/ProxyFieldsContent's proxy host and port), drawn as the provider
     * form's fields are ([ProviderTextField]); a null [keyboardOptions] or [modifier] takes the field's own. The form's
     * field shows no hint, and the compiled call's change and default flags are not needed by a source-level call.
     */
    @JvmStatic
    fun textField(
        value: String, onValueChange: (Any?) -> Any?, label: String, hint: String?, isPassword: Boolean,
        keyboardOptions: KeyboardOptions?, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int,
    ) = composer.invokeComposable(0) {
        ProviderTextField(value, { onValueChange(it) }, label, modifier ?: Modifier, isPassword, keyboardOptions ?: KeyboardOptions.Default)
    }
}
