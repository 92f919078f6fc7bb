package app.commands

/**
 * The pin is passed as entered; this command does no check on its format.
 */
data class UnlockParentalCategoryCommand(
    val providerId: Long,
    val categoryId: Long,
    val pin: String,
)
