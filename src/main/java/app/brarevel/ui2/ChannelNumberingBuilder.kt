/*
 * Filters channels to one provider when one is given and renumbers them by the chosen mode.
 * Protected channels are removed only for two category ids, and only when the protection level is
 * above one.
 */
package app.brarevel.ui2

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ChannelNumberingMode

fun buildChannelNumbering(base: List<Channel>, mode: ChannelNumberingMode, providerId: Long?, parentalProtectionLevel: Int, category: Category): List<Channel> {
    var list: List<Channel> = base
    if (providerId != null) {
        list = list.filter { it.providerId == providerId }
    }
    list = when (mode) {
        // Numbers follow list order after the provider filter, e.g. three remaining channels
        // become 1, 2 and 3.
        ChannelNumberingMode.GROUP -> list.mapIndexed { index, channel -> channel.copy(number = index + 1) }
        ChannelNumberingMode.PROVIDER -> list
        ChannelNumberingMode.HIDDEN -> list.map { channel -> channel.copy(number = 0) }
    }
    if (category.id != -1000000L && category.id != -998L) {
        return list
    }
    if (parentalProtectionLevel <= 1) {
        return list
    }
    // Protected channels are only dropped from the two special categories
    return list.filter { !it.isAdult && !it.isUserProtected }
}
