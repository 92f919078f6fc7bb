/*
 * Pairs a provider id with a content type string, compared by both fields.
 */
package browse

data class FavoriteGroupConstraint(
  val providerId: Long,
  val contentType: String,
)
