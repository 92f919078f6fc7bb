/*
 * A NavCommand carrying a backup uri as a raw, unparsed string.
 */
package app.brarevel.navigation

data class ImportBackupCommand(
    val uri: String
) : NavCommand {
    override fun toString(): String = "ImportBackup(uri=$uri)"
}
