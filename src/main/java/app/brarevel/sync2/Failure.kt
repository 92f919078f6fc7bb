/*
 * Wraps a caught exception as a failed outcome implementing PreferenceKeys.
 */
package app.brarevel.sync2

data class Failure(val error: Exception) : PreferenceKeys
