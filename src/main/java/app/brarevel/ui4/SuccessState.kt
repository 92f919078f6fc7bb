/*
 * Successful sync outcome holding a speed-test snapshot, printed as Success(snapshot=...).
 */
package app.brarevel.ui4

data class SuccessState(val snapshot: InternetSpeedTestSnapshot) : SyncOutcome {
    override fun toString(): String = "Success(snapshot=$snapshot)"
}
