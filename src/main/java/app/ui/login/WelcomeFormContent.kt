package app.ui.login

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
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
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.MaterialTheme
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.AppColors
import app.brarevel.ui4.setupTextFieldColors

/**
 * The welcome's form: mode 0 of the first commit's R8-merged [ComposableScreenLambda], moved out unchanged (its
 * column node drawn as a Column, its Compose calls by their names: `O1_2.a` material3's Text, `l0_2.a` its
 * OutlinedTextField with `a0.e0_2.c` the welcome form's field colours, `R6.a_2.e` and `d4.f_2.b` the TV Button and its
 * colours, `U_2` KeyboardOptions, the TV typography's `j`, `k`, `l` its bodyLarge, bodyMedium and bodySmall; `h5.a_2`,
 * the app's palette, is AppColors): the title and subtitle, the user name and password fields, the error, the
 * sign-in button, the help link and the footer. The welcome screen draws it.
 */
class WelcomeFormContent(
    firstFieldValue: String,
    onFirstFieldChange: (String) -> Unit,
    secondFieldValue: String,
    onSecondFieldChange: (String) -> Unit,
    errorMessage: String?,
    onSubmit: () -> Unit,
    context: Context,
) : (Any?, Any?, Any?) -> Any? {
    val first: Any? = onFirstFieldChange
    val second: Any? = firstFieldValue
    val third: Any? = secondFieldValue
    val fourth: Any? = onSubmit
    val fifth: Any? = errorMessage
    val sixth: Any? = onSecondFieldChange
    val seventh: Any? = context

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        // Form with two text fields, an optional error, a submit button and a clickable link.
        val composer = p1 as Composer
        val changed = p2 as Int
        // Same skip rule as the overlay panel: content is emitted unless changed has bits
        // 0x11 equal to 16.
        if ((changed and 0x11) != 16 || !composer.skipping) {
            val companion = Modifier
            composer.invokeComposable(0) {
                // The column scrolls vertically, so the form stays reachable when the keyboard
                // or a small screen cuts off space.
                val scrollModifier = companion.fillMaxWidth().verticalScroll(rememberScrollState())
                val padding = 32f
                val paddedModifier = scrollModifier.padding(padding.dp, padding.dp)
                Column(paddedModifier, verticalArrangement = Arrangement.spacedBy(18.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    val heading = stringResource(2131757006)
                    val textColor = AppColors.TextPrimary
                    val headingStyle = TextStyle(color = textColor, fontSize = 38.sp, fontWeight = FontWeight.Bold)
                    Text(heading, textAlign = TextAlign.Center, style = headingStyle)
                    val subheading = stringResource(2131757020)
                    val subheadingStyle = MaterialTheme.typography.bodyLarge
                    Text(subheading, color = AppColors.TextSecondary, textAlign = TextAlign.Center, style = subheadingStyle)
                    val firstFieldStyle = TextStyle(color = textColor, fontSize = 18.sp)
                    // The two fields differ in the keyboard type, in the third keyboard value, 6 versus 7,
                    // in the second field's masking and in the slot holding their text and change handler.
                    val firstKeyboard = KeyboardOptions(KeyboardCapitalization.None, keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
                    val accent = AppColors.Accent
                    val mutedColor = AppColors.TextTertiary
                    val firstFieldColors = setupTextFieldColors()
                    val cornerRadius = 14f
                    val firstFieldShape = RoundedCornerShape(cornerRadius.dp)
                    val firstFieldModifier = companion.fillMaxWidth()
                    // second and first must hold the first field's text and its change handler. A
                    // wrong type fails at this cast.
                    OutlinedTextField(
                        second as String, first as (String) -> Unit, firstFieldModifier, textStyle = firstFieldStyle,
                        placeholder = WelcomeFormSlots.usernamePlaceholder, keyboardOptions = firstKeyboard, singleLine = true,
                        shape = firstFieldShape, colors = firstFieldColors,
                    )
                    val secondFieldStyle = TextStyle(color = textColor, fontSize = 18.sp)
                    val secondKeyboard = KeyboardOptions(KeyboardCapitalization.None, keyboardType = KeyboardType.Password, imeAction = ImeAction.Done)
                    val secondFieldColors = setupTextFieldColors()
                    val secondFieldShape = RoundedCornerShape(cornerRadius.dp)
                    val secondFieldModifier = companion.fillMaxWidth()
                    OutlinedTextField(
                        third as String, sixth as (String) -> Unit, secondFieldModifier, textStyle = secondFieldStyle,
                        placeholder = WelcomeFormSlots.passwordPlaceholder, visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = secondKeyboard, singleLine = true,
                        shape = secondFieldShape, colors = secondFieldColors,
                    )
                    // The error text is shown only when fifth is not null. An empty string still
                    // takes up a row.
                    val error = fifth as String?
                    if (error != null) {
                        val errorColor = AppColors.Error
                        val errorStyle = MaterialTheme.typography.bodyMedium
                        Text(error, companion.fillMaxWidth(), errorColor, textAlign = TextAlign.Center, style = errorStyle)
                    }
                    val buttonModifier = companion.fillMaxWidth()
                    val buttonColors = ButtonDefaults.colors(containerColor = accent, contentColor = Color.White)
                    Button(fourth as () -> Unit, buttonModifier, colors = buttonColors, content = WelcomeFormSlots.signInLabel)
                    val linkText = stringResource(2131757025)
                    val linkStyle = MaterialTheme.typography.bodyMedium.copy(textDecoration = TextDecoration.Underline)
                    val linkModifier = companion.fillMaxWidth()
                    val context = seventh as Context
                    Text(
                        linkText, linkModifier.clickable { WelcomeFormSlots.openHelp(context) }.padding(vertical = 6.dp), accent,
                        textAlign = TextAlign.Center, style = linkStyle,
                    )
                    Spacer(companion.height(2.dp))
                    val footer = stringResource(2131757013)
                    val footerStyle = MaterialTheme.typography.bodySmall
                    Text(footer, companion.fillMaxWidth(), mutedColor, textAlign = TextAlign.Center, style = footerStyle)
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
