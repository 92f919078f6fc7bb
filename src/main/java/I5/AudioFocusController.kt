/*
 * Manages the player's audio focus and output volume. requestAudioFocus asks the system for focus,
 * using an AudioFocusRequest on API 26 and later or the stream-based call below that. The shared
 * listener reacts to focus changes by pausing the player, ducking, or resuming through
 * onFocusGranted. applyVolume turns the muted, ducked and volume state into the value sent to
 * onVolumeChanged. setMuted keeps a volume to restore and asks for focus again on unmute. While
 * focusLocked is set, loss events are ignored and requests succeed at once.
 */
package I5

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.util.Log

import app.brarevel.playback.PlayerEngine

import kotlinx.coroutines.flow.asStateFlow

/** Requests and releases audio focus for the player and derives the output volume from mute and ducking. */
class AudioFocusController(
    context: Context,
    val onVolumeChanged: (Float) -> Unit,
    val onFocusGranted: (Boolean) -> Unit,
    val pauser: PlayerEngine,
) {
    /**
     * Looked up once at construction and used for every request and release.
     */
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Volatile so a write on one thread, such as a focus callback, is seen by readers on other
     * threads.
     */
    @kotlin.concurrent.Volatile
    var hasFocus = false
    /**
     * Set only by focus-loss events, so a later gain resumes playback through onFocusGranted only
     * after a pause that focus loss caused.
     */
    @kotlin.concurrent.Volatile
    var paused = false
    /**
     * Holds the AudioFocusRequest on API 26 and later so the same object can be reused and later
     * abandoned. It is null before the first request and after a content-type change, and stays
     * null below API 26.
     */
    var pendingFocusRequest: Any? = null

    /**
     * True only from a can-duck loss until the next gain, may-duck gain or successful request.
     */
    var ducked = false
    var volume = 1f
    /**
     * The last volume before a mute, kept at 0.1 or higher so an unmute never restores silence.
     */
    var savedVolume = 1f
    /**
     * The content type of the cached request; a different usage forces a new request.
     */
    var contentType = AudioAttributes.CONTENT_TYPE_MOVIE

    val _muted = kotlinx.coroutines.flow.MutableStateFlow(false)
    /**
     * Read-only view of the mute state for observers; writes go through setMuted.
     */
    val muted = _muted.asStateFlow()

    /**
     * When true, focus loss is ignored, requestAudioFocus returns true without asking the system,
     * and setMuted skips its focus request.
     */
    @kotlin.concurrent.Volatile
    var focusLocked = false

    val focusListener = object : AudioManager.OnAudioFocusChangeListener {
        @Suppress("DEPRECATION")
        override fun onAudioFocusChange(focusChange: Int) {
            // Only the two loss kinds are suppressed, so ducking still applies while locked.
            if (focusLocked &&
                (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
            ) {
                return
            }
            when (focusChange) {
                // Permanent loss also releases this object's own request, but the cached request
                // is kept for reuse on the next call to requestAudioFocus.
                AudioManager.AUDIOFOCUS_LOSS -> {
                    hasFocus = false
                    ducked = false
                    paused = true
                    abandonAudioFocus()
                    pauser.pause()
                }
                // Transient loss pauses but keeps the request registered, so the system can hand
                // focus back.
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    Log.i("PlayerAudioFocus", "focus-transient-loss")
                    hasFocus = false
                    ducked = false
                    paused = true
                    pauser.pause()
                }
                // Full gain clears ducking and re-applies volume; playback resumes only if focus
                // loss had paused it.
                AudioManager.AUDIOFOCUS_GAIN -> {
                    hasFocus = true
                    ducked = false
                    applyVolume()
                    if (paused) {
                        paused = false
                        onFocusGranted(true)
                    }
                }
                // Can-duck loss leaves hasFocus and paused as they are and only lowers the output.
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    ducked = true
                    applyVolume()
                }
                // Unlike a full gain, this branch neither clears ducking nor re-applies volume.
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> {
                    Log.i("PlayerAudioFocus", "focus-transient-regain")
                    hasFocus = true
                    if (paused) {
                        paused = false
                        onFocusGranted(true)
                    }
                }
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> {
                    ducked = false
                    applyVolume()
                }
            }
        }
    }

    /**
     * usage is a content type compared with contentType. For example, switching from
     * CONTENT_TYPE_MOVIE to a music type releases the old request and builds a new one.
     */
    fun requestAudioFocus(usage: Int): Boolean {
        if (hasFocus || focusLocked) {
            ducked = false
            applyVolume()
            return true
        }
        if (usage != contentType) {
            contentType = usage
            abandonAudioFocus()
            pendingFocusRequest = null
            hasFocus = false
        }
        hasFocus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val req = pendingFocusRequest as? AudioFocusRequest ?: run {
                val attrs = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(contentType)
                    .build()
                // Delayed gain is off, so any result other than GRANTED counts as denied.
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(attrs)
                    .setWillPauseWhenDucked(false)
                    .setAcceptsDelayedFocusGain(false)
                    .setOnAudioFocusChangeListener(focusListener)
                    .build()
            }
            pendingFocusRequest = req
            audioManager.requestAudioFocus(req) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        } else {
            audioManager.requestAudioFocus(
                focusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            ) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
        // A denial returns false and leaves ducked and the volume untouched.
        if (!hasFocus) {
            Log.w("PlayerAudioFocus", "audio-focus denied")
            return false
        }
        ducked = false
        applyVolume()
        return true
    }

    fun abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (pendingFocusRequest as? AudioFocusRequest)?.let(audioManager::abandonAudioFocusRequest)
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(focusListener)
        }
    }

    /**
     * A volume of 0.5 while ducked gives 0.1. A volume of 0.2 gives 0.04, which is raised to 0.05.
     * Muted always gives 0.
     */
    fun applyVolume() {
        val target = when {
            _muted.value -> 0f
            ducked -> (volume * 0.2f).coerceAtLeast(0.05f)
            else -> volume
        }
        onVolumeChanged(target)
    }

    /**
     * Setting the same state again only re-sends the current volume.
     */
    fun setMuted(mute: Boolean) {
        if (mute == _muted.value) {
            applyVolume()
            return
        }
        if (mute) {
            if (volume > 0f) {
                // A volume of 0.05 is saved as 0.1, the floor.
                savedVolume = volume.coerceAtLeast(0.1f)
            }
            _muted.value = true
        } else {
            _muted.value = false
            // A zero volume comes back as the saved value clamped to 0.1 through 1.
            if (volume <= 0f) volume = savedVolume.coerceIn(0.1f, 1f)
            if (!hasFocus && !focusLocked) {
                // After an unmute without focus, a granted request resumes through onFocusGranted
                // and a denied one pauses the player.
                if (requestAudioFocus(contentType)) {
                    onFocusGranted(true)
                } else {
                    pauser.pause()
                }
            }
        }
        applyVolume()
    }
}
