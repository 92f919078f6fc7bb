/*
 * Function values that filter history to live entries, key it by provider and content id, and
 * extract content ids.
 */
package app.brarevel.ui2

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory

internal val isLiveHistory: (PlaybackHistory) -> Boolean = { it.contentType == ContentType.LIVE }

internal val historyKey: (PlaybackHistory) -> Pair<Long?, Long?> = { Pair(it.providerId, it.contentId) }

internal val historyContentId: (PlaybackHistory) -> Long? = { it.contentId }
