/*
 * Holds a request rule's action, block flag and parameter text.
 */
package app.brarevel.sync4

data class StalkerRequestRuleUiState(
    val action: String = "",
    val blockRequest: Boolean = false,
    val paramsText: String = ""
)
