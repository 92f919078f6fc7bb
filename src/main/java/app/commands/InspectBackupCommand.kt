/*
 * Holds a single URI string as an immutable value with equality.
 */
package app.commands

data class InspectBackupCommand(val uriString: String)
