/*
 * A callable that starts an install only when none is running and the URL isn't blank, hiding the
 * soft keyboard first; its inputs are fixed when it is built.
 */
package app.plugin.viewmodel

import androidx.compose.ui.platform.SoftwareKeyboardController

class SubmitUrlAction(
    private val isInstalling: Boolean,
    private val installUrl: String,
    private val controller: SoftwareKeyboardController?,
    private val onInstall: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        if (!isInstalling && installUrl.isNotBlank()) {
            controller?.hide()
            onInstall()
        }
    }
}
