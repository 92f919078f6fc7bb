package browse

import androidx.sqlite.SQLiteConnection
import app.brarevel.data.local.entity.RecordingScheduleEntity

// kind 0 updates the schedule entry; any other kind inserts it and returns the adapter's result
class RecordingScheduleOperation(
    val dao: RecordingScheduleRepository,
    val entity: RecordingScheduleEntity,
    val kind: Int,
) : Function1<SQLiteConnection, Any?> {
  /**
   * Returns Unit for an update so callers only use the result of the insert branch.
   */
  public override operator fun invoke(connection: SQLiteConnection): Any {
    when (kind) {
      0 -> {
        // Runs on the caller's connection, so it joins whatever transaction that connection
        // already has open.
        dao.updateCallback.handle(connection, entity)
        return Unit
      }
      else -> {
        // The value returned is whatever the insert adapter yields, typically the new row id.
        return dao.insertCallback.insertAndReturnId(connection, entity)
      }
    }
  }
}
