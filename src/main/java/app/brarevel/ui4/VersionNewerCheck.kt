/*
 * Exposes isUpdateAvailable as a three-argument function reference named isRemoteVersionNewer on
 * UpdateVersions.
 */
package app.brarevel.ui4

import app.download.UpdateVersions
import app.download.isUpdateAvailable
import kotlin.jvm.internal.FunctionReferenceImpl

object VersionNewerCheck : FunctionReferenceImpl(
        3,
        UpdateVersions::class.java,
        "isRemoteVersionNewer",
        "isRemoteVersionNewer(Ljava/lang/Integer;Ljava/lang/String;Ljava/lang/String;)Z",
        1,
    ),
    Function3<Int?, String, String?, Any?> {
    /**
     * The argument order is swapped: p2 is passed first and p1 second.
     */
    override fun invoke(
        p1: Int?,
        p2: String,
        p3: String?,
    ): Boolean = isUpdateAvailable(p2, p1, p3)
}
