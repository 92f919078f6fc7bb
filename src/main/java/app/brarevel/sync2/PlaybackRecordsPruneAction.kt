package app.brarevel.sync2

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

/**
 * The last case of [DatabaseActionFunction], moved out of that bundle: [errorIndex] is the number of
 * playback compatibility records kept; answers how many rows it deleted.
 */
internal class PlaybackRecordsPruneAction(
  private val errorIndex: Int
) : Function1<Any?, Any?> {
  public override operator fun invoke(it: Any?): Any? {
      // Keeps only the most recent playback compatibility records; returns the deleted row count.
      val connection = it as SQLiteConnection
      // Rows are ranked by their later timestamp of last failure or last success; everything
      // beyond the first errorIndex rows is deleted. With a limit of 0 every row is removed.
      val statement = connection.prepare("\n        DELETE FROM playback_compatibility_records\n        WHERE id NOT IN (\n            SELECT id FROM playback_compatibility_records\n            ORDER BY MAX(last_failed_at, last_succeeded_at) DESC\n            LIMIT ?\n        )\n        ")
      return try {
        statement.bindLong(1, errorIndex.toLong())
        // One step runs the DELETE; no rows are read back.
        statement.step()
        // The change count is read on the same connection right after the delete, so it reflects
        // this statement.
        getTotalChangedRows(connection)
      } finally {
        statement.close()
      }
  }
}
