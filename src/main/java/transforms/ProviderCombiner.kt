package transforms

import app.brarevel.domain.model.Provider
import kotlin.coroutines.Continuation

/** Joins the latest values of a provider's two library flows, with that provider ([kind] 4 and 5 join alike). */
class ProviderCombiner(private val provider: Provider, continuation: Continuation<*>?, private val kind: Int) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? = Triple(provider, first, second)
}
