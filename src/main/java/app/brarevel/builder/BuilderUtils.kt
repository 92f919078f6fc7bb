package app.brarevel.builder

/** What the first commit's suspend lambdas call as they start a list (ContentFilterCoroutine). */
object BuilderUtils {
    /** A new list for a lambda resumed with [result]; a failed result is thrown instead. */
    @JvmStatic
    fun newResultList(result: Any?): ArrayList<Any?> {
        if (result is Result<*>) result.getOrThrow()
        return ArrayList()
    }
}
