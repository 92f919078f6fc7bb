package app.brarevel.ui4

import app.brarevel.domain.model.AppLandingDestination
import app.brarevel.domain.model.AppTopLevelDestination
import settings.TopDestinationsUpdate
import settings.dataStore

/**
 * Suspend lambda that stores the normalized top-level destinations, resolves the landing
 * destination against them, saves it if it changed, and posts a status message.
 */
class LandingDestinationResolver(
    completion: Q7.c_2,
    @JvmField val destinations: List<AppTopLevelDestination>,
    @JvmField val host: MainViewModel
) : S7.i(2, completion), b8.e_2 {
    @JvmField var previousDestination: AppLandingDestination? = null
    lateinit var resolvedDestination: AppLandingDestination
    @JvmField var label: Int = 0

    override fun g(scope: Any?, completion: Any?): Any? {
        return (q(completion as Q7.c_2, scope) as LandingDestinationResolver).u(M7.A_2.a)
    }

    override fun q(completion: Q7.c_2, value: Any?): Q7.c_2 {
        return LandingDestinationResolver(completion, destinations, host)
    }

    /**
     * Labels are 0 for start, 1 after the destinations are written, and 2 after the landing
     * destination is saved. Any other label throws.
     */
    override fun u(result: Any?): Any? {
        val suspended = R7.a_2.COROUTINE_SUSPENDED
        val step = label
        val viewModel = host
        val done = M7.A_2.a
        val preferences = viewModel.preferencesRepository
        val uiState = viewModel.uiState
        val resolved: AppLandingDestination
        if (step == 2) {
            resolved = resolvedDestination
            app.brarevel.util2.K_2.A(result)
        } else {
            val previous: AppLandingDestination?
            if (step == 1) {
                resolved = resolvedDestination
                previous = previousDestination
                app.brarevel.util2.K_2.A(result)
            } else if (step == 0) {
                app.brarevel.util2.K_2.A(result)
                val companion = AppTopLevelDestination.Companion
                val normalized = companion.normalizeForStorage(destinations)
                val current = (uiState.value as MainUiState).landingDestination
                // The resolution runs against the normalized list. For example, a current landing
                // destination that is no longer in the list resolves to another one, which then
                // gets persisted.
                resolved = companion.resolveLandingDestination(current, normalized)
                previous = current
                // The resolved value and the prior value are kept in fields so they survive the
                // suspension at label 1.
                previousDestination = previous
                resolvedDestination = resolved
                label = 1
                val storageList = companion.normalizeForStorage(normalized)
                val outcome = com.google.android.gms.internal.auth.e_2.q(preferences.context.dataStore,
                    TopDestinationsUpdate(preferences, storageList, null), this)
                if ((if (outcome !== suspended) done else outcome) === suspended) {
                    return suspended
                }
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // When the resolved value equals the stored one, nothing more is saved and no status
            // message is shown.
            if (resolved == previous) {
                return done
            }
            previousDestination = null
            resolvedDestination = resolved
            label = 2
            if (preferences.saveLandingDestination(resolved, this) === suspended) {
                return suspended
            }
        }
        // Compare-and-set retry loop. If the state changed concurrently, it re-reads and tries
        // again, so the message is never lost to a race.
        while (true) {
            val current = uiState.value
            val state = current as MainUiState
            val labelRes = when (resolved) {
                AppLandingDestination.HOME -> 2131755865
                AppLandingDestination.LIVE_TV -> 2131755866
                AppLandingDestination.FIRST_FAVORITE_LIVE -> 2131756701
                AppLandingDestination.LAST_WATCHED_LIVE -> 2131756702
                AppLandingDestination.MOVIES -> 2131755867
                AppLandingDestination.SERIES -> 2131755869
                AppLandingDestination.GUIDE -> 2131755864
                AppLandingDestination.DOWNLOADS -> 2131755863
                AppLandingDestination.PLUGINS -> 2131755868
                AppLandingDestination.SETTINGS -> 2131755870
            }
            val context = viewModel.context
            val destinationName = context.getString(labelRes)
            if (uiState.h(current, state.copy(statusMessage = context.getString(2131756770, destinationName)))) {
                break
            }
        }
        return done
    }
}
