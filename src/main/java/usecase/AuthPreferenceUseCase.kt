package usecase

import app.backup.UnlockRepository
import app.brarevel.domain.model.Result
import app.brarevel.settings.ParentalControlRepository
import app.commands.UnlockParentalCategoryCommand

/**
 * Unlocks a PIN-protected category for the session: with the right parental PIN the category
 * becomes the provider's unlocked entry in [UnlockRepository]; a wrong PIN is an "Incorrect PIN"
 * error, which the screens show as their localized message.
 */
class AuthPreferenceUseCase(
    private val parentalControlRepository: ParentalControlRepository,
    private val unlockRepository: UnlockRepository,
) {
    suspend operator fun invoke(command: UnlockParentalCategoryCommand): Result<Unit> {
        if (!parentalControlRepository.verifyPin(command.pin)) {
            return Result.Error("Incorrect PIN")
        }
        unlockRepository.replaceEntry(command.providerId, command.categoryId)
        return Result.Success(Unit)
    }
}
