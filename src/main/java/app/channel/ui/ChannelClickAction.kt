package app.channel.ui

/**
 * The click of a hidden channel's row (kind 0; PremiumDialogContent's, which names it so), in no file: hands the
 * [channel] to [onSelect].
 */
class ChannelClickAction(val onSelect: Function1<*, Unit>, val channel: Any?, val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = (onSelect as (Any?) -> Unit).invoke(channel)
}
