/*
 * Failed sync outcome carrying a message, printed by toString as Error(message=...).
 */
package app.brarevel.ui4

data class ErrorState(val message: String) : SyncOutcome {
    override fun toString(): String = "Error(message=$message)"
}
