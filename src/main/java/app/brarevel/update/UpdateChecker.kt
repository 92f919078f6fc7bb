package app.brarevel.update

import kotlinx.coroutines.CoroutineScope

/** The daily update check, with only the members sync/FlowStepScreenCases' last case uses (its class is in no file). */
interface UpdateChecker {
    var started: Boolean
    suspend fun check(showResult: Boolean, scope: CoroutineScope)
}
