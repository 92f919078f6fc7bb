/*
 * Runs one WorkSpec write on a caller-supplied SQLiteConnection through one of WorkDao's two
 * helpers. Taking the connection as a function argument lets it be handed to code that owns the
 * connection.
 */
package p4

import androidx.work.impl.model.WorkSpec
import W3.SQLiteConnection

// kind 0 inserts the spec, any other kind updates it
internal class ConnectionAction(private val dao: WorkDao, private val workSpec: WorkSpec, private val kind: Int) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        when (this.kind) {
            0 -> {
                val spec2 = this.workSpec
                // Uses the same connection that was passed to invoke.
                dao.workSpecDao.insert(connection, spec2)
            }
            else -> {
                val spec = this.workSpec
                // Any kind other than 0, including negative values, falls through to this update.
                dao.workProgressDao.update(connection, spec)
            }
        }
    }
}
