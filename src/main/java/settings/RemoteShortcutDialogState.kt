package settings

import app.brarevel.domain.model.RemoteColorButton
import app.brarevel.domain.model.RemoteShortcutProfile

/**
 * The remote shortcut dialog's state: the [profile] whose options it offers (sync2/ShortcutOptions) and the
 * [button] they are for (shortcuts/ShortcutOptionContent names each option by what it runs there).
 */
class RemoteShortcutDialogState(val profile: RemoteShortcutProfile, val button: RemoteColorButton)
