package settings

/**
 * A line's value and its status (in no file; `sync2/SyncStatusLine` reads them): the status's place chooses the text
 * shown under the value (Syncing…, the line's message, Up to date, Failed, or none).
 */
class ShortcutBinding(val value: Any?, val status: Enum<*>)
