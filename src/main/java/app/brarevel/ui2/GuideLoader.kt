/*
 * Loads a current-or-next program for the buffered channels and publishes it into
 * viewModel.currentPrograms for the visible ids. Channels are grouped by provider, and each group
 * gets one windowed EPG load, a pick per channel and a top-up from fetchMissingPrograms, whose
 * entries override the pick for the same key. Only ids in channelIds are written or removed; other
 * entries are kept.
 */
package app.brarevel.ui2

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class GuideLoader(
    val channelIds: List<String>,
    val viewModel: HomeViewModel,
    val channelBuffer: ArrayList<Channel>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val now = System.currentTimeMillis()
        val computedPrograms = LinkedHashMap<String, Program>()

        val grouped = channelBuffer.groupBy { it.providerId }
        grouped.forEach { (providerId, channels) ->
            // Janela do guia: de 1h atrás até 2h à frente
            val overviewPrograms = viewModel.epgSource.loadAndOffsetPrograms(
                providerId,
                channels.map { it.id },
                now - 60L * 60L * 1000L,
                now + 2L * 60L * 60L * 1000L,
            )
            // Start is inclusive and end exclusive: at 10:00, a 09:00–10:00 program is passed over
            // for one at 10:00–11:00. If none is airing, the first listed program is used.
            val firstPrograms = overviewPrograms.mapValues { (_, programs) ->
                programs.firstOrNull { program ->
                    program.startTime <= now && program.endTime > now
                } ?: programs.firstOrNull()
            }

            val resolved = firstPrograms.mapNotNull { (channelId, program) ->
                when (program) {
                    null -> null
                    else -> channelId to program
                }
            }.toMap()

            computedPrograms.putAll(resolved)
            computedPrograms.putAll(viewModel.fetchMissingPrograms(providerId, channels, resolved))
        }

        val loaded = computedPrograms.toMap()
        val visibleIds = channelIds.toSet()

        // Atualiza só os canais visíveis: grava o programa carregado ou remove a entrada
        viewModel.currentPrograms.update { current ->
            val next = LinkedHashMap(current)
            // With an empty buffer nothing loads, so every visible id is removed.
            visibleIds.forEach { channelId ->
                if (loaded.containsKey(channelId)) next[channelId] = loaded.getValue(channelId)
                else next.remove(channelId)
            }
            next.toMap()
        }
    }
}
