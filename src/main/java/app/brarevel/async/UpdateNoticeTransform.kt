@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.brarevel.async

import app.brarevel.dashboard.DashboardCachedUpdateRelease
import app.brarevel.dashboard.DashboardUpdateNotice
import app.download.StreamOptions
import app.download.isUpdateAvailable
import app.download.resolveDownloadAction
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3

/**
 * Case 9 of the merged [ProfileFlowTransforms], moved out unchanged: the home screen's update notice from the
 * release the update check stored and the update service's download state.
 */
internal class UpdateNoticeTransform(completion: Continuation<Any?>?) : SuspendLambda(3, completion), Function3<Any?, Any?, Continuation<Any?>?, Any?> {
    private var firstArg: Any? = null
    private var secondArg: Any? = null

    override fun invoke(first: Any?, second: Any?, completion: Continuation<Any?>?): Any? =
        UpdateNoticeTransform(completion).also {
            it.firstArg = first as DashboardCachedUpdateRelease
            it.secondArg = second as StreamOptions
        }.invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val staged = firstArg as DashboardCachedUpdateRelease
        val options = secondArg as StreamOptions
        // A null or blank version name gives no notice at all, so the download action is
        // never resolved for it.
        val notice = staged.latestVersionName
            ?.takeIf { it.isNotBlank() }
            ?.let { latestVersionName ->
                val available = isUpdateAvailable(
                    latestVersionName = latestVersionName,
                    latestVersionCode = staged.latestVersionCode,
                    publishedAt = staged.publishedAt,
                )
                // When the cached release is not newer, the chain turns null here, and the
                // dashboard gets no update notice instead of a stale one.
                if (available) latestVersionName else null
            }
            ?.let { latestVersionName ->
                DashboardUpdateNotice(
                    latestVersionName = latestVersionName,
                    expectedSha256 = staged.expectedSha256,
                    downloadAction = resolveDownloadAction(
                        latestVersionName = latestVersionName,
                        downloadUrl = staged.downloadUrl,
                        runtimeUpdateAvailable = true,
                        options = options,
                    ),
                )
            }
        return notice
    }
}
