/*
 * Compose content lambda for a dialog's button slot. It emits one DialogActionButton whose label
 * comes from a string resource and whose click runs content.
 */
package app.brarevel.ui4

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.brarevel.compose.invokeComposable

// Content of the premium dialogs: a single action button that runs [content].
class PremiumDialogContent(kind: Int, content: () -> Unit) : Function3<ButtonScope, Composer, Int, Unit> {
    /**
     * Chooses the branch in invoke. Values other than 0 and 1 fall to the else branch.
     */
    private val kind = kind
    private val content = content

    override fun invoke(scope: ButtonScope, composer: Composer, changed: Int) {
        composer.invokeComposable(changed) {
        when (kind) {
          0 -> DialogActionButton(stringResource(2131756245), content)
          1 -> DialogActionButton(stringResource(2131756245), content)
          else -> DialogActionButton(stringResource(2131756245), content)
        }
        }
    }
}
