/*
 * Carries how many live catalog entries were accepted, plus any warnings.
 */
package app.brarevel.sync2

data class StagedStalkerLiveCatalogResult(
  val acceptedCount: Int,
  val warnings: List<String>,
)
