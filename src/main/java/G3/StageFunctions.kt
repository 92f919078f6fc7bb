package G3

import app.brarevel.data.local.entity.ChannelImportStageEntity

/**
 * The catalogue staging's small functions, by [variant]: 3 writes a digest byte as two hex digits; 4, 5 and 6 are
 * the keys a channel list past the staging limit is ordered by (CatalogCategorySync.stageChannelsWithLimit, which
 * keeps the lowest-numbered rows): a staged channel's number, then its name, then its stream id.
 */
class StageFunctions<in T, out R>(private val variant: Int) : (T) -> R {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: T): R = when (variant) {
        3 -> "%02x".format(value)
        4 -> (value as ChannelImportStageEntity).number
        5 -> (value as ChannelImportStageEntity).name
        6 -> (value as ChannelImportStageEntity).streamId
        else -> throw IllegalArgumentException("StageFunctions($variant)")
    } as R
}
