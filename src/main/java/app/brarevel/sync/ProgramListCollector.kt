/*
 * Two FlowCollector adapters sit between an upstream flow and the `$collector` they wrap.
 * ProgramListCollector turns each batch of ProgramBrowseEntity into Program values, adjusts each
 * one with `this$0`.offsetProgram and `$channelId`, passes the list through MathUtils.select with
 * `$fieldName` and FieldSelector.PROGRAM_TITLE, and forwards the result. StreamStateCollector
 * forwards LoadResult values, but drops a non-READY one when `this$0`.shouldSuppress returns true
 * for the channel's streamUrl and `$requestId`.
 */
package app.brarevel.sync

import app.brarevel.data.local.entity.ProgramEntity as ProgramBrowseEntity
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import app.brarevel.playback.PlaybackState as LoadResult
import app.brarevel.sync2.MathUtils
import app.playback.PlayerViewModel
import kotlinx.coroutines.flow.FlowCollector
import tokens.EntityMappers.toProgram

/** Mapeia as entidades para Program e emite a lista resultante. */
class ProgramListCollector(
    private val `$collector`: FlowCollector<List<Program>>,
    private val `$fieldName`: String?,
    private val `this$0`: EpgRepositoryImpl,
    private val `$channelId`: Long,
) : FlowCollector<List<ProgramBrowseEntity>> {

    override suspend fun emit(value: List<ProgramBrowseEntity>) {
        val mapped = value.map { entity ->
            `this$0`.offsetProgram(toProgram(entity), `$channelId`)
        }.let { MathUtils.select(it, `$fieldName`, FieldSelector.PROGRAM_TITLE) }
        // Each upstream list leads to exactly one emit here.
        `$collector`.emit(mapped)
    }
}

/** Repassa cada estado; fora de READY, descarta-o quando o ViewModel trata o stream do canal. */
class StreamStateCollector(
    private val `$collector`: FlowCollector<LoadResult>,
    private val `this$0`: PlayerViewModel,
    private val `$requestId`: Long,
    private val `$channel`: Channel,
) : FlowCollector<LoadResult> {

    override suspend fun emit(value: LoadResult) {
        // READY skips the check and is always forwarded.
        if (value != LoadResult.READY) {
            val streamUrl = `$channel`.streamUrl
            if (`this$0`.shouldSuppress(streamUrl, `$requestId`)) {
                return
            }
        }
        `$collector`.emit(value)
    }
}
