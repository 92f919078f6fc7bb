/*
 * Saves a new service index through the view model's preferences repository.
 */
package app.brarevel.ui4

suspend fun indexService(
    service: MainViewModel,
    newIndex: Int
) {
    service.preferencesRepository.saveServiceIndex((newIndex))
}
