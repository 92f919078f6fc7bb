/*
 * Stores the idle timeout, in seconds, as the service retry timeout in the data store got from the
 * preferences repository's context.
 */
package app.brarevel.ui4

import app.brarevel.settings.saveServiceRetryTimeoutSeconds

suspend fun refreshService(
    service: MainViewModel,
    idleTimeoutSeconds: Int
) {
    app.brarevel.settings.getDataStore(service.preferencesRepository.context).saveServiceRetryTimeoutSeconds((idleTimeoutSeconds))
}
