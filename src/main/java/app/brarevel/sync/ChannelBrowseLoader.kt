/*
 * Builds the channel list for one provider browse screen. It reads settings, step tolerance,
 * excluded ids, pinned ids and the hidden flag once each, then picks one of four DAO queries by
 * category and grouping. The rows pass through prepareRows, lose pinned channels, get display
 * settings and are numbered last.
 */
package app.brarevel.sync

import app.brarevel.domain.model.Channel as ChannelDisplay

import kotlinx.coroutines.flow.first

class ChannelBrowseLoader(
    private val repository: ChannelListRepository,
    private val providerId: Long,
    private val categoryId: Long,
    private val grouped: Boolean,
    private val mediaKind: Int
) {
    suspend fun load(): List<ChannelDisplay> {
        // Each flow is read once with first(), so the result is a snapshot; later setting changes
        // take effect only on another load call.
        val settings = repository.settingsFlow().first()
        val tolerance = repository.settingsStore.stepSwitchFlow.first()
        val excluded = repository.channelStateStore.excludedFlow(providerId).first()
        val pinned = repository.settingsStore.pinnedFlow(providerId).first()
        val showHidden = repository.settingsStore.showHiddenFlow.first()

        // -1000000L means no single category: the whole provider is browsed
        val rows = if (categoryId != -1000000L) {
            // grouped chooses the grouped query variant in both branches.
            if (grouped) {
                repository.channelDao.getChannelBrowseByCategoryGrouped(providerId, categoryId, mediaKind)
            } else {
                repository.channelDao.getChannelBrowseByCategory(providerId, categoryId, mediaKind)
            }
        } else {
            if (grouped) {
                repository.channelDao.getChannelBrowseByProviderGrouped(providerId, mediaKind)
            } else {
                repository.channelDao.getChannelBrowseByProvider(providerId, mediaKind)
            }
        }

        // Numbering runs last on the list without pinned channels, using settings.numberingMode
        // and mediaKind.
        return repository.applyNumbering(
            repository.applyDisplaySettings(
                base = repository.prepareRows(
                    rows = rows,
                    tolerance = tolerance,
                    excluded = excluded,
                    label = showHidden
                ).filterNot { channel ->
                    channel.id in pinned
                },
                settings = settings,
                excluded = excluded
            ),
            settings.numberingMode,
            mediaKind
        )
    }
}
