package app.backup

/** A backup's state as the settings hold it (PinStateUpdater 0). */
class BackupState
