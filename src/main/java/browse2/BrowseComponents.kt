package browse2

/** A focusable entry of a browse row, found by its [key] (FocusRedirect; in no file). */
class FocusTarget(val key: String)

/** Written for the first commit's [FocusRedirect], which alone calls it here. */
object BrowseComponents {
    /** The target whose key is [key], if [targets] holds one. */
    fun findTarget(key: String, targets: List<FocusTarget>): FocusTarget? = targets.firstOrNull { it.key == key }
}
