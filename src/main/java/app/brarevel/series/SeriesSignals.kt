package app.brarevel.series

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * The two signals the first commit's CollectPrimarySignalTask and CollectSecondarySignalTask follow in the series
 * library (`signals`, in no file): no file says what raises them, so neither emits.
 */
class SeriesSignals {
    val primary: Flow<Any?> = emptyFlow()
    val secondary: Flow<Any?> = emptyFlow()
}

/** The handler of a primary signal (in no file): nothing it does is named anywhere. */
class PrimarySignalHandler(private val owner: SeriesLibraryViewModel) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) = Unit
}

/** The handler of a secondary signal (in no file): nothing it does is named anywhere. */
class SecondarySignalHandler(private val owner: SeriesLibraryViewModel) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) = Unit
}
