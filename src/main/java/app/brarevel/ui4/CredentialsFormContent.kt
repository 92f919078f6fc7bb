/*
 * Draws the setup form where the user enters a username and password and starts the first sync.
 * The caller owns every value: the field texts, the error, and the saving flag, and each change or
 * tap goes back through a callback. While saving is true, both fields and the button are disabled
 * and the button reads as connecting. This stops a second submit and stops edits while a save
 * runs. A help link under the button opens setup help with the given context.
 */
package app.brarevel.ui4

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlaylistAdd
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.brarevel.R

/**
 * Declared on BoxScope, so it can only be called from a Box's content. The column is centered
 * across the box's width.
 */
@Composable
internal fun BoxScope.CredentialsFormContent(
    saving: Boolean,
    username: String,
    onUsernameChange: (String) -> Unit,
    password: String,
    onPasswordChange: (String) -> Unit,
    error: String?,
    onSave: () -> Unit,
    context: Context
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(18.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = stringResource(R.string.setup_title),
            style = MaterialTheme.typography.headlineMedium,
            modifier = Modifier.fillMaxWidth(),
            color = TextHigh,
            textAlign = TextAlign.Center
        )

        Text(
            text = stringResource(R.string.setup_subtitle),
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.fillMaxWidth(),
            color = TextMedium,
            textAlign = TextAlign.Center
        )

        // The username field turns off capitalization, and its Next action moves focus on to the
        // password field.
        OutlinedTextField(
            value = username,
            onValueChange = onUsernameChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = !saving,
            textStyle = TextStyle(color = TextHigh, fontSize = 18.sp),
            placeholder = { Text(text = stringResource(R.string.label_xtream_username)) },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            singleLine = true,
            shape = RoundedCornerShape(14.dp),
            colors = setupTextFieldColors()
        )

        // The password field masks its text with PasswordVisualTransformation and uses a password
        // keyboard. Its Done action only closes the keyboard, so saving still needs the button.
        OutlinedTextField(
            value = password,
            onValueChange = onPasswordChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = !saving,
            textStyle = TextStyle(color = TextHigh, fontSize = 18.sp),
            placeholder = { Text(text = stringResource(R.string.label_password)) },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            singleLine = true,
            shape = RoundedCornerShape(14.dp),
            colors = setupTextFieldColors()
        )

        // The error line appears only when error is non-null, so passing null removes it and the
        // column closes up the gap.
        if (error != null) {
            Text(
                text = error,
                modifier = Modifier.fillMaxWidth(),
                color = ErrorRed,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // The click goes straight to onSave with no check here, so the caller must guard against
        // blank fields.
        Button(
            onClick = onSave,
            modifier = Modifier.fillMaxWidth(),
            enabled = !saving,
            colors = ButtonDefaults.buttonColors(containerColor = PrimaryHot, contentColor = Color.White)
        ) {
            Icon(
                imageVector = Icons.Default.PlaylistAdd,
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The label follows saving. When saving is true it reads as connecting, otherwise it
            // reads as the sync action.
            Text(
                text = if (saving) {
                    stringResource(R.string.label_connecting_ellipsis)
                } else {
                    stringResource(R.string.action_sync_catalog)
                },
                fontWeight = FontWeight.Bold
            )
        }

        Text(
            text = stringResource(R.string.setup_help_link),
            color = AccentColor,
            style = MaterialTheme.typography.bodyMedium.copy(textDecoration = TextDecoration.Underline),
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = remember(context) { { openSetupHelp(context) } })
                .padding(vertical = 6.dp),
            textAlign = TextAlign.Center
        )
    }
}
