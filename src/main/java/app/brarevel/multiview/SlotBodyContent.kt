package app.brarevel.multiview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.PlayerSurfaceMode
import app.brarevel.playback.Media3PlayerEngine
import app.brarevel.playback.PlaybackState
import app.brarevel.playback.ResizeMode
import app.brarevel.ui.theme.AppColors
import app.chip.ContentSection

/**
 * What one multiview slot shows: the first commit's channel/ui/TvContentLambda kind 3 (the merged class stays out as
 * its source), moved, its hand-passed Composer calls pointed at the Compose API. A slot with a channel shows, first
 * that holds: a spinner while it loads, its failure ("!", the error label and the player's message), the performance
 * policy's reason for holding it back, else its player's video (`PlayerSurface`, the built ContentSection.PlayerControls,
 * a surface view filling the slot; its view callback, the lost CallbackLambda 28, is not given) with a small spinner
 * in the corner while the player buffers, the audio badge on the focused slot (pinned, or the offer to use its audio)
 * and the channel's title along the bottom; an empty slot a "+" and its label.
 */
class SlotBodyContent(
    @JvmField val captured: Any?,
    @JvmField val flag: Boolean,
) : Function3<Any?, Any?, Any?, Unit> {

    /** p1 is never read; p2 must be the composer and p3 the changed-flags Int. */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        val intValue = p3 as Int
        if ((intValue and 0b10001) != 0b10000 || !composer.skipping) {
            val multiViewSlot = captured as MultiViewSlot?
            composer.invokeComposable(0) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // A null slot and a slot with no channel both fall to the empty placeholder
                    // below.
                    if (multiViewSlot != null && !multiViewSlot.hasNoChannel) {
                        // Precedence is loading, then error, then performance block, then live
                        // video; only the first match is shown.
                        val blockedReason = multiViewSlot.performanceBlockedReason
                        if (multiViewSlot.isLoading) {
                            CircularProgressIndicator(Modifier.size(32.dp), color = Color(0xFF4CAF50))
                        } else if (multiViewSlot.hasError) {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Text("!", color = Color(0xFFFF5252), fontSize = 24.sp, fontWeight = FontWeight.Bold)
                                Text(stringResource(R.string.channel_multi_view_error), color = Color(0xFFFF5252), fontSize = 11.sp, textAlign = TextAlign.Center)
                                // The error detail is shown only if non-blank; it wraps to at most 3
                                // lines with ellipsis overflow.
                                val errorMessage = multiViewSlot.errorMessage
                                if (errorMessage != null && !errorMessage.isBlank()) {
                                    Spacer(Modifier.height(6.dp))
                                    Text(errorMessage, Modifier.padding(horizontal = 12.dp), color = Color(0xFFFFB3B3), fontSize = 10.sp,
                                        textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 3)
                                }
                            }
                        } else if (blockedReason != null && !blockedReason.isBlank()) {
                            // A blank reason counts as not blocked, so playback is attempted
                            // instead.
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Text(stringResource(R.string.channel_multi_view_blocked_title), color = Color(0xFFFFC107), fontSize = 13.sp, fontWeight = FontWeight.Bold)
                                Spacer(Modifier.size(6.dp))
                                Text(blockedReason, Modifier.padding(horizontal = 16.dp), color = Color(0xFFFFE082), fontSize = 11.sp, textAlign = TextAlign.Center)
                            }
                        } else {
                            // Only Media3PlayerEngine is supported here; any other engine type
                            // makes this cast throw.
                            val playerEngine = multiViewSlot.playerEngine as Media3PlayerEngine?
                            if (playerEngine != null) {
                                ContentSection.PlayerControls(playerEngine, PlayerSurfaceMode.SURFACE_VIEW, Modifier.fillMaxSize(), ResizeMode.FILL)
                            }
                            // The state is collected only when an engine exists, so the collection
                            // starts and stops with the engine.
                            val loadResult = playerEngine?.playbackState?.collectAsState()?.value
                            // The spinner shows only for BUFFERING; null state, no engine and
                            // every other result show nothing.
                            if (loadResult == PlaybackState.BUFFERING) {
                                CircularProgressIndicator(Modifier.size(20.dp).align(Alignment.TopStart).padding(6.dp), color = Color.White.copy(alpha = 0.7f), strokeWidth = 2.dp)
                            }
                            // Audio badge in the corner of the focused slot
                            if (flag && !multiViewSlot.hasNoChannel) {
                                Box(
                                    Modifier.align(Alignment.TopEnd).padding(12.dp).background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(8.dp))
                                        .padding(8.dp, 6.dp),
                                    contentAlignment = Alignment.TopStart,
                                ) {
                                    // Pinned and unpinned switch the label's resource.
                                    val labelRes = if (multiViewSlot.isAudioPinned) R.string.multiview_audio_pinned else R.string.channel_audio_select
                                    Text(stringResource(labelRes), color = AppColors.Highlight, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                                }
                            }
                            // Channel title bar along the bottom edge
                            Box(
                                Modifier.align(Alignment.BottomCenter).fillMaxWidth(1.0f).background(Color.Black.copy(alpha = 0.5f), RectangleShape).padding(4.dp),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                // The title is limited to one line with ellipsis overflow so long
                                // channel names cannot cover the video.
                                Text(multiViewSlot.title, color = Color.White, fontSize = 10.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                            }
                        }
                    } else {
                        // Empty slot placeholder
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text("+", color = Color(0xFF555555), fontSize = 32.sp)
                            Text(stringResource(R.string.channel_multi_view_configured), color = Color(0xFF555555), fontSize = 12.sp)
                        }
                    }
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
