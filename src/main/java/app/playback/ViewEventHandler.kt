/*
 * Handles one kind of view event chosen by index and casts the argument to the type that branch
 * expects. The argument is a language, a message shown with or without a network source, a PIN
 * hash that first releases a busy or stopping player, a channel id to select, or a category to
 * load.
 */
package app.playback

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.navigation.ChannelNavigation
import app.brarevel.recording.releasePlayer

internal class ViewEventHandler(private val index: Int, private val owner: PlayerViewModel) :
    Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Any index outside 0 to 4 falls to the category branch, so an unmatched index expects a
        // Category argument.
        when (index) {
            0 -> {
                val language = p1 as String
                owner.languageFlow.value = language
            }
            1 -> {
                val message = p1 as String
                ErrorSource.NETWORK.let { source ->
                    PlayerMessages.showMessage(owner, message, source)
                }
            }
            2 -> {
                val message = p1 as String
                PlayerMessages.showMessage(owner, message)
            }
            3 -> {
                val message = p1 as String?
                val shouldRelease = owner.isBusy.value || owner.pendingStop != null
                // The player is released when it is busy or a stop is pending, and always before
                // the PIN hash is saved.
                if (shouldRelease) {
                    owner.releasePlayer(true)
                }
                PlayerOperations.savePinHash(owner, message)
            }
            4 -> {
                val channelId = p1 as Long
                ChannelNavigation.getNextIndex(owner)
                val isLive = owner.contentType == ContentType.LIVE
                val hasChannels = owner.channels.isNotEmpty()

                // Selection happens only for live content with a non-empty channel list; otherwise
                // the id is ignored.
                if (isLive && hasChannels) {
                    // Position of the first channel with the given id
                    var foundIndex = -1
                    var i = 0
                    for (ch in owner.channels) {
                        if (ch.id == channelId) {
                            foundIndex = i
                            break
                        }
                        i++
                    }
                    // An id absent from the list leaves foundIndex at -1 and nothing is selected.
                    // With duplicates the first match wins, e.g. id 7 at positions 2 and 5 selects
                    // position 2.
                    val isValid = foundIndex != -1
                    if (isValid) {
                        ChannelNavigation.selectChannel(owner, foundIndex, false)
                        AnalyticsEvents.onChannelSelected(owner)
                    }
                }
            }
            else -> {
                val category = p1 as Category
                // Loading is cleared and the new category id is stored in both fields before
                // loadCategory runs, which also receives owner.categoryId and the current channel
                // id.
                owner.categoryLoading.value = false
                owner.selectedCategoryId = category.id
                owner.selectedCategoryValue.value = category.id
                owner.isVirtualCategory = category.isVirtual

                PlayerOperations.loadCategory(
                    owner,
                    category.id,
                    owner.categoryId,
                    category.isVirtual,
                    owner.channelId
                )
                AnalyticsEvents.onCategoryChanged(owner)
            }
        }
        return Unit
    }
}
