/*
 * Defines key selectors over PlaybackHistory entries. Each constant is a function that returns one
 * of three things: whether the entry is live content, its content id, or its provider and content
 * id as a Pair.
 */
package app.playback

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory

enum class SequenceFilters : (PlaybackHistory) -> Any? {
    isLiveFirst,
    contentIdFirst,
    contentIdSecond,
    isLiveSecond,
    contentIdThird,
    contentIdFourth,
    isLiveThird,
    contentIdFifth,
    contentIdSixth,
    isLiveFourth,
    providerAndContentId,
    contentIdDefault;

    /**
     * Several constants share a branch, so isLiveFirst and isLiveFourth return identical values
     * for the same history.
     */
    override fun invoke(history: PlaybackHistory): Any? {
        return when (this) {
            isLiveFirst,
            isLiveSecond,
            isLiveThird,
            isLiveFourth -> history.contentType == ContentType.LIVE
            providerAndContentId -> Pair(history.providerId, history.contentId)
            contentIdFirst,
            contentIdSecond,
            contentIdThird,
            contentIdFourth,
            contentIdFifth,
            contentIdSixth,
            contentIdDefault -> history.contentId
        }
    }
}
