package settings

import androidx.room.withTransaction
import app.brarevel.data.local.StreamVaultDatabase
import u4.UserSettings

/**
 * The app's [UserSettings] binding: each [persist] block runs inside one transaction of the
 * app's database, so a merge and the state written with it land together.
 */
class SettingsStore(private val database: StreamVaultDatabase) : UserSettings {
    override suspend fun <R> persist(block: suspend () -> R): R = database.withTransaction(block)
}
