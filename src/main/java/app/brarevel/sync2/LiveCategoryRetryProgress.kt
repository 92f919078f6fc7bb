package app.brarevel.sync2

import app.brarevel.domain.model.Provider

/**
 * Kinds 0 and 1 of the first commit's [ComposableContent] bundle, moved out unchanged: the progress of a
 * retry of the failed Live TV categories ([p1] of [p2] done) shown as the provider's sync step, through
 * the sync manager (kind 0) or the Xtream sync service's status reporter (kind 1).
 */
@Suppress("UNCHECKED_CAST")
class LiveCategoryRetryProgress(
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?,
    @JvmField val capturedThird: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val second = capturedSecond
        val third = capturedThird
        val first = capturedFirst
        return when (kind) {
            0 -> {
                // Both counts go straight into the status text, so done 3 of total 10 shows as
                // "Retrying failed Live TV categories 3/10...".
                val done = p1 as Int
                val total = p2 as Int
                val id = (third as Provider).id
                val message = "Retrying failed Live TV categories $done/$total..."
                (first as ProviderSyncViewModel).updateSyncStatus(id, second as Function1<Any?, Unit>, message)
                Unit
            }
            1 -> {
                val done = p1 as Int
                val total = p2 as Int
                val reporter = (first as ProviderSyncCoordinator).statusReporter
                // The id is held as Long? here but as a plain value in kind 0, because the
                // reporter accepts a nullable provider id.
                val id: Long? = (third as Provider).id
                val message = "Retrying failed Live TV categories $done/$total..."
                reporter.report(id, second as Function1<Any?, Unit>, message)
                Unit
            }
            else -> Unit
        }
    }
}
