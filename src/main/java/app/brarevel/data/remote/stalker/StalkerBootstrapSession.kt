/*
 * Holds a session token and a flag that markCredentialAuthenticated sets to true.
 */
package app.brarevel.data.remote.stalker

data class StalkerBootstrapSession(
  val token: String,
  var credentialAuthenticated: Boolean = false
) {
  fun markCredentialAuthenticated() {
    credentialAuthenticated = true
  }
}
