package app.brarevel.iptv.ui.screens.player

import app.playback.PlayerViewModel

/**
 * A player notice dismissed (the first commit's notice banner, sync2/PlayerNoticeContent, names it), in no file:
 * written as the view model's clearPlayerMessage, which the screen ran for the notice's dismissal before.
 */
fun PlayerViewModel.dismissPlayerNotice() = clearPlayerMessage()
