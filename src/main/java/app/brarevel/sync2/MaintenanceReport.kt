/*
 * Holds how many rows each maintenance cleanup deleted, whether vacuum ran, storage stats before
 * and after it, and table row stats.
 */
package app.brarevel.sync2

data class MaintenanceReport(
  val deletedExpiredReminders: Int,
  val deletedPrograms: Int,
  val deletedExternalProgrammes: Int,
  val deletedOrphanEpisodes: Int,
  val deletedStaleFavorites: Int,
  val vacuumRan: Boolean,
  val statsBeforeVacuum: DatabaseStorageStats,
  val statsAfterVacuum: DatabaseStorageStats,
  val tableStats: TableRowStats,
)
