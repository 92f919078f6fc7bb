package app.commands

import app.brarevel.domain.model.Provider

/** Outcome of a backup import run: [SuccessResult] or [ErrorResult]. */
sealed class OperationResult

/** Outcome of reading a backup for preview before import: [SuccessState] or [ErrorState]. */
sealed class PlaybackResult

/** Outcome of a configuration export: [ExportFailure] or another result. */
sealed class ExportResult

/** Outcome of a movie lookup: [MoviesSuccess]. */
sealed class MoviesResult<T>

/** Outcome of a provider set-up with warnings: [ProviderSuccess] or [SearchFailure]. */
sealed class SearchOutcome

/** Outcome of saving a provider in the set-up form. */
sealed class SaveResult

/** The profile whose categories a screen shows: [ProfileId], [Items] or [NoProfile]. */
sealed class ProfileRef

/** The screen shows no profile; its category list is empty. */
object NoProfile : ProfileRef()

/** The profile with its entries under the name StateCollector gives it. */
typealias ProfileId = Items
