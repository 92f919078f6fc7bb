/*
 * Collects the state holder's events with PlaybackState2. The Nothing return means it never
 * returns normally.
 */
package app.brarevel.series

class ScheduleRefreshJob(
    private val repository: SeriesDetailViewModel,
) {
    suspend fun run(): Nothing = repository.stateHolder.events.collect(PlaybackState2(repository, 0))
}
