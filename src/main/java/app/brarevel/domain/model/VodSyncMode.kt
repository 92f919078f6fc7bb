/*
 * Holds only UNKNOWN, the value SyncMetadata uses as its default vodSyncMode.
 */
package app.brarevel.domain.model

enum class VodSyncMode {
    UNKNOWN,
}
