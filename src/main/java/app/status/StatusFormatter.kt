package app.status

import app.brarevel.domain.model.Channel

/** Status lines the player shows about what a channel offers. */
object StatusFormatter {

    /**
     * Why a programme of [channel] can't be replayed: when the guide marked it as archived
     * ([guideHasArchive]) the provider gave no archive link for it; otherwise the channel keeps none.
     */
    fun catchUpUnavailableMessage(channel: Channel, guideHasArchive: Boolean): String =
        if (guideHasArchive) {
            "${channel.name}: the provider gave no catch-up stream for this programme."
        } else {
            "${channel.name} has no catch-up archive for this programme."
        }
}
