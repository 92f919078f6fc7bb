package app.text

import androidx.compose.runtime.Composer

/** Helpers that compiled composables call (lost wholly; only the called members). */
object MiscUtilsKt {
    /** A `when` without a matching branch: the group keyed [key] is opened and closed, and the exception returned to throw. */
    @JvmStatic
    fun unexpectedBranch(composer: Composer, key: Int, flag: Boolean): Throwable {
        composer.startReplaceGroup(key)
        composer.endReplaceGroup()
        return NoWhenBranchMatchedException()
    }
}
