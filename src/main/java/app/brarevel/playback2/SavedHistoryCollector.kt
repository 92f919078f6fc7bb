package app.brarevel.playback2

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.history.ContentTypeSwitch
import kotlinx.coroutines.flow.FlowCollector
import saved.HomeViewModel
import saved.SavedHistorySnapshot
import saved.SavedHistoryUiModel

/**
 * The case 3 of the first commit's ChannelHistoryCollector, an R8-merged collector whose other cases drive compose's
 * text input, interaction counters and a scoped flow; it runs here unchanged: for each list of channels, the
 * continue-watching entries [dependency] and the recent live entries [input] labelled for the saved screen of
 * [auxiliary], the live ones by their channel, as one [SavedHistorySnapshot] to [state].
 */
@Suppress("UNCHECKED_CAST")
class SavedHistoryCollector(val state: Any?, val dependency: Any?, val input: Any?, val auxiliary: Any?, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val channels = value as List<Channel>
        // putIfAbsent keeps the first channel for each provider and id pair, so earlier
        // channels win when raw ids repeat.
        val channelsByKey = buildMap<Pair<Long?, Long>, Channel> {
            for (channel in channels) {
                for (number in channel.allVariantRawIds()) {
                    putIfAbsent(Pair(channel.providerId, number.toLong()), channel)
                }
            }
        }
        val data = (dependency as List<PlaybackHistory>).map { element ->
            val title = element.title
            val contentType = element.contentType
            val auxiliary = auxiliary as HomeViewModel
            // The table maps the content type ordinal to a branch; an unmapped value
            // throws.
            val str = when (ContentTypeSwitch.mapping[contentType.ordinal]) {
                1 -> auxiliary.appContext.getString(2131755516)
                2 -> auxiliary.appContext.getString(2131755517)
                3 -> {
                    val builder = StringBuilder()
                    val seasonNumber = element.seasonNumber
                    val episodeNumber = element.episodeNumber
                    // The combined season and episode string is used only when both
                    // numbers are present; otherwise each present number is appended on
                    // its own, for example " S2E5".
                    if (seasonNumber != null && episodeNumber != null) {
                        builder.append(auxiliary.appContext.getString(2131755514, seasonNumber, episodeNumber))
                    } else {
                        builder.append(auxiliary.appContext.getString(2131755513))
                        val number2 = element.seasonNumber
                        if (number2 != null) {
                            builder.append(" S" + number2.toInt())
                        }
                        val number3 = element.episodeNumber
                        if (number3 != null) {
                            builder.append("E" + number3.toInt())
                        }
                    }
                    builder.toString()
                }
                4 -> auxiliary.appContext.getString(2131755515)
                else -> throw NoWhenBranchMatchedException()
            }
            SavedHistoryUiModel(element, title, str, element.providerId, null, null)
        }
        // Entries with no matching channel are dropped, but the label still uses the
        // original index, so labels can skip numbers, for example "Channel 1" then
        // "Channel 3".
        val list = (input as List<PlaybackHistory>).mapIndexedNotNull { index, history ->
            val valueChannel = channelsByKey[Pair(history.providerId, history.contentId)]
            if (valueChannel != null) {
                SavedHistoryUiModel(
                    history,
                    valueChannel.name,
                    "Channel ${index + 1}",
                    valueChannel.providerId,
                    valueChannel.categoryId,
                    valueChannel.epgChannelId,
                )
            } else {
                null
            }
        }
        val snapshot = SavedHistorySnapshot(data, list)
        (state as FlowCollector<Any?>).emit(snapshot)
    }
}
