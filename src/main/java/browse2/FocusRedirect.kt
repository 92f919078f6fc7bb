package browse2

/**
 * Variants 1 and 2 install a [FocusRedirect] (variant 3 or 0) through focusProperties;
 * the others look up the focus requester registered for the selected target.
 */
class FocusRedirect(
    @JvmField val targets: List<FocusTarget>,
    @JvmField val selectedKey: String,
    @JvmField val requesters: Map<Any?, w0.y_2>,
    @JvmField val variant: Int,
) : Function1<Any, Unit> {
    override fun invoke(receiver: Any) {
        when (variant) {
            0 -> {
                // A missing target gives a null key, which falls back to w0.y_2.b when no
                // requester matches.
                val target = BrowseComponents.findTarget(selectedKey, targets)
                requesters[target?.key] ?: w0.y_2.b
            }
            1 -> {
                // Variants 1 and 2 require the receiver to be the focus-properties type, or the
                // cast throws.
                val properties = receiver as w0.r_2
                // Variant 1 installs the variant-3 redirect and variant 2 installs variant 0; both
                // then do the same lookup.
                properties.i(FocusRedirect(targets, selectedKey, requesters, 3))
            }
            2 -> {
                val properties = receiver as w0.r_2
                properties.i(FocusRedirect(targets, selectedKey, requesters, 0))
            }
            else -> {
                val target = BrowseComponents.findTarget(selectedKey, targets)
                requesters[target?.key] ?: w0.y_2.b
            }
        }
    }
}
