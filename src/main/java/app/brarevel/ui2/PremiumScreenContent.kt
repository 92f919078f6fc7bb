/*
 * Builds Compose content lambdas that callers place inside a Box or a Column. One draws a card
 * with a title row and a message; the other draws a text field for a dialog. Both take a
 * MutableState that the caller owns. The card only reads its Boolean, while the field writes each
 * edit back into its String through an onValueChange lambda remembered per state instance. Because
 * the state is read inside the lambdas, changing it recomposes just that content.
 */
package app.brarevel.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.CustomTextField
import app.brarevel.ui.theme.AppColors

/**
 * The object holds no state of its own, and each call to one of its functions returns a new
 * lambda.
 */
internal object PremiumScreenContent {

    // Card body: a title row with the premium status, followed by the message.
    fun statusCard(message: String, state: MutableState<Boolean>): @Composable BoxScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pushes the title to the start of the full-width row and the status
            // label to its end, and both are centred vertically.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(2131755597),
                    color = AppColors.TextPrimary,
                    style = MaterialTheme.typography.labelLarge
                )
                // state.value is read during composition, so flipping the Boolean recomposes this
                // label and switches it between the two string resources.
                Text(
                    text = if (state.value) stringResource(2131755599) else stringResource(2131755601),
                    color = AppColors.Accent,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            // The message sits below the row, 2.dp away because of the column's spacedBy.
            Text(
                text = message,
                color = AppColors.TextSecondary,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }

    // Dialog body: a text field bound to the given state.
    fun dialogField(state: MutableState<String>, message: String): @Composable ColumnScope.() -> Unit = {
        CustomTextField(
            value = state.value,
            onValueChange = remember(state) { { value: String -> state.value = value } },
            label = message
        )
    }
}
