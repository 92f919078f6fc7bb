/*
 * Starts catch-up playback of a past program on a live channel. It casts its six untyped arguments
 * and asks CatchUpRepository.isReplayable whether that channel and program can be replayed. Only
 * then does it build a LIVE request that carries the program's start and end times as the archive
 * window, and navigate.
 */
package app.brarevel.navigation

import androidx.navigation.NavHostController

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import app.playback.CatchUpRepository

class ProgramNavAction(navigator: NavHostController) : (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?
{
    val navigator: NavHostController

    init {
        this.navigator = navigator
    }

    override fun invoke(
        channel: Any?,
        program: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
        p6: Any?
    ): Any? {
        val c = channel as Channel
        val prog = program as Program
        val categoryId = p3 as Long
        val isVirtual = p4 as Boolean
        val recDur = p5 as Long?
        val returnRoute = p6 as String
        // When the program is not replayable, nothing navigates and Unit is still returned.
        if (CatchUpRepository.isReplayable(c, prog)) {
            val p = PlayerNavigationRequestFactory.createRequest(c.streamUrl,
                c.name, c.epgChannelId, c.id, categoryId, c.providerId, isVirtual, recDur, contentType = "LIVE",
                archiveStartMs = prog.startTime, archiveEndMs = prog.endTime, archiveTitle = c.name + ": " + prog.title,
                returnRoute = returnRoute)
            navigateToPlayer(navigator, p)
        }
        return Unit
    }
}
