/*
 * Loads programmes for a page of channels and merges them into the guide's loaded content. A
 * providerId above 0 takes the provider path; otherwise loadPrograms is used.
 */
package app.guide

import app.brarevel.domain.model.Channel
import kotlinx.coroutines.flow.update

internal suspend fun loadProgramList(
    controller: LiveChannelsViewModel,
    baseState: GuideBaseSnapshot,
    channelIds: List<Channel>,
) {
    val result = if (baseState.providerId > 0) {
        controller.loadProviderPrograms(baseState.providerId, channelIds, baseState.guideWindowStart, baseState.guideWindowEnd)
    } else {
        controller.loadPrograms(baseState.guideWindowStart, baseState.guideWindowEnd, channelIds)
    }

    // Drop the page if the guide switched category or provider in the meantime.
    val current = controller.loadedContent.value
    // A null snapshot also drops the page, so nothing is merged.
    if (current == null || current.selectedCategoryId != baseState.selectedCategoryId || current.providerId != baseState.providerId) return
    // hasMoreChannels compares this grown list with allChannels. For example, 40 visible channels
    // out of 100 leaves it true.
    val visible = current.visibleChannels + channelIds
    // Map addition lets this page's entries replace any existing ones for the same channel.
    controller.loadedContent.update { s ->
        s?.copy(
            visibleChannels = visible,
            baseProgramsByChannel = s.baseProgramsByChannel + result.programsByChannel,
            hasMoreChannels = visible.size < s.allChannels.size,
        )
    }
}
