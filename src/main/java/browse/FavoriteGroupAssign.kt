/*
 * Either reads the highest favorite position in a group or moves one favorite into a group, over a
 * SQLite connection it is given. The constructor picks which: the (providerId, groupId) form sets
 * mode 0 (the read) and the (groupId, providerId) form sets mode 1 (the move). invoke prepares,
 * binds, steps and closes one statement.
 */
package browse

import androidx.sqlite.SQLiteConnection

/**
 * Mode 0 reads the highest favorite position of a provider within a group;
 * mode 1 moves the favorite with the given id into a group.
 */
class FavoriteGroupAssign : (SQLiteConnection) -> Any? {
    /**
     * Mode 0 runs the MAX query; any other value runs the UPDATE. Only the constructors set it.
     */
    val mode: Int
    val providerId: Long
    val groupId: Long?

    constructor(providerId: Long, groupId: Long?) {
        mode = 0
        this.providerId = providerId
        this.groupId = groupId
    }

    /**
     * Selects mode 1. Here providerId carries the id of the favorite row to move, not a provider
     * id.
     */
    constructor(groupId: Long?, providerId: Long) {
        mode = 1
        this.groupId = groupId
        this.providerId = providerId
    }

    override fun invoke(connection: SQLiteConnection): Any? {
        when (mode) {
            0 -> {
                // This gives a null-aware group match. With groupId null, parameter 2 is null, so
                // rows whose group_id is null match and "group_id = NULL" matches nothing. With
                // groupId 7, the first branch fails and "group_id = 7" decides.
                connection.prepare("SELECT MAX(position) FROM favorites WHERE provider_id = ? AND (? IS NULL AND group_id IS NULL OR group_id = ?)").use { statement ->
                    statement.bindLong(1, providerId)
                    if (groupId == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindLong(2, groupId.toLong())
                    }
                    if (groupId == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindLong(3, groupId.toLong())
                    }
                    // MAX over no matching rows still yields one row holding NULL, so an empty
                    // group returns null rather than 0.
                    return if (statement.step() && !statement.isNull(0)) statement.getLong(0).toInt() else null
                }
            }
            else -> {
                // COALESCE writes group_key 0 when groupId is null, so group_key never ends up
                // null while group_id may.
                connection.prepare("UPDATE favorites SET group_id = ?, group_key = COALESCE(?, 0) WHERE id = ?").use { statement ->
                    if (groupId == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindLong(1, groupId.toLong())
                    }
                    if (groupId == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindLong(2, (groupId.toLong()))
                    }
                    statement.bindLong(3, providerId)
                    statement.step()
                }
                // Unit is returned because the update has no result value.
                return Unit
            }
        }
    }
}
