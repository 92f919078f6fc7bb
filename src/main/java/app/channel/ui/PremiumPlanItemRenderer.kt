package app.channel.ui

/**
 * The click of a hidden category's row (kind 0; PremiumDialogContent's, which names it so), in no file: hands the
 * [item] to [onSelect].
 */
class PremiumPlanItemRenderer(val onSelect: Function1<*, Unit>, val item: Any?, val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = (onSelect as (Any?) -> Unit).invoke(item)
}
