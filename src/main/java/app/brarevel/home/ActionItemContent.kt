/*
 * Renders one text field for a list item, with 4 dp horizontal padding. The caller's value, change
 * callback and focus requester go straight through to LabeledTextField, and only the label string
 * depends on the variant.
 */
package app.brarevel.home

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chip.LabeledTextField
import app.brarevel.common.VoidAction

/** Campo de texto de um item de lista; a variante escolhe o rótulo. */
@Composable
internal fun ActionItemContent(
    value: String,
    onValueChange: (String) -> Unit,
    focusRequester: FocusRequester,
    variant: Int,
) {
    // Variant 0 picks the first label. Every other value, including negatives, falls to the else
    // branch. The two branches differ only in which string resource becomes the label.
    when (variant) {
        0 -> {
            val label = stringResource(2131755782)
            val modifier = Modifier.padding(horizontal = 4.dp)
            // remember with no keys keeps one VoidAction instance across recompositions, so
            // LabeledTextField gets the same onSubmit object on each pass instead of a new one.
            val onSubmit = remember { VoidAction(18) }
            LabeledTextField(
                value = value,
                onValueChange = onValueChange,
                label = label,
                modifier = modifier,
                focusRequester = focusRequester,
                onSubmit = onSubmit,
            )
        }
        else -> {
            val label = stringResource(2131756177)
            val modifier = Modifier.padding(horizontal = 4.dp)
            val onSubmit = remember { VoidAction(18) }
            LabeledTextField(
                value = value,
                onValueChange = onValueChange,
                label = label,
                modifier = modifier,
                focusRequester = focusRequester,
                onSubmit = onSubmit,
            )
        }
    }
}
