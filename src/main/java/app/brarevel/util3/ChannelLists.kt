package app.brarevel.util3

import app.brarevel.domain.model.Channel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Channels by their variant ids, the channels picked from a list of ids, and the paging limit of a
 * channel list, moved out of the R8-merged [FontFileMapper] bundle (same members, same behaviour).
 */
object ChannelLists {
    @JvmStatic
    fun List<Channel>.buildChannelIndex(): Map<Long, Channel> {
        return buildMap {
            for (channel in this@buildChannelIndex) {
                for (variantId in channel.allVariantRawIds()) {
                    // The first channel in list order claims a variant id; later channels sharing
                    // that id are not indexed under it.
                    putIfAbsent(variantId.toLong(),channel)
                }
            }
        }
    }

    @JvmStatic
    fun List<Channel>.pickDistinctChannels(requestedIds: List<Long>): ArrayList<Channel> {
        // Ids with no match are dropped. requestedIds order is kept, and duplicates are kept at
        // this stage.
        val channelIndex=buildChannelIndex(); val matchedChannels=ArrayList<Channel>();for(channelId in requestedIds){val channel=channelIndex[channelId];if(channel!=null){matchedChannels.add(channel)}}
        // Grouping applies only when some matched channel has more than one variant id; otherwise
        // the list is returned unchanged. The group key is logicalGroupId, or the channel id when
        // that is blank, and the first channel per key is kept.
        if(matchedChannels.isEmpty()||matchedChannels.none { it.allVariantRawIds().size > 1 }) return matchedChannels;val seenGroups=LinkedHashSet<String>();val uniqueChannels=ArrayList<Channel>();for(channel in matchedChannels){val groupId=channel.logicalGroupId.takeUnless { it.isBlank() } ?: channel.id.toString();if(seenGroups.add(groupId)){uniqueChannels.add(channel)}};return uniqueChannels
    }

    /**
     * The compare-and-set loop retries when another writer changed the value, so concurrent bumps
     * are not lost: 60 becomes 120. false leaves the value alone.
     */
    @JvmStatic
    fun bumpLoadLimit(loadMore: Boolean, selectedCategoryLoadLimit: MutableStateFlow<Int>) { if (loadMore) { while (true) { val currentValue = selectedCategoryLoadLimit.value; val updatedValue = currentValue + 60; if (selectedCategoryLoadLimit.compareAndSet(currentValue, updatedValue)) break } } }
}
