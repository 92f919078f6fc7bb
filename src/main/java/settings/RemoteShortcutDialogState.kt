package settings

import app.brarevel.domain.model.RemoteShortcutProfile

/** The remote shortcut dialog's state: the [profile] whose options it offers (sync2/ShortcutOptions). */
class RemoteShortcutDialogState(val profile: RemoteShortcutProfile)
