/*
 * Static one-line wrappers over Android notification-channel, audio-focus, broadcast-receiver and
 * bitmap-decoding calls. NotificationChannel, AudioFocusRequest and
 * BitmapFactory.Options.inPreferredColorSpace exist only from API 26, so these methods must run
 * only on devices that provide them. The audio-focus helpers return the builder they were given,
 * so calls can be chained on one builder.
 */
package app.platform;

import android.content.BroadcastReceiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public abstract class PlatformCompat {
    public static final NotificationChannel createGmsAvailabilityChannel(String str) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH, and the id must match the one
        // getGmsAvailabilityChannel looks up.
        return new NotificationChannel("com.google.android.gms.availability", str, 4);
    }

    public static final AudioFocusRequest.Builder disableWillPauseWhenDucked(AudioFocusRequest.Builder builder) {
        return builder.setWillPauseWhenDucked(false);
    }

    public static final NotificationChannel getGmsAvailabilityChannel(NotificationManager notificationManager) {
        // Returns null when no channel with that id has been created yet.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static final NotificationChannel createCastMediaChannel(String str) {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW.
        return new NotificationChannel("cast_media_notification", str, 2);
    }

    public static final AudioFocusRequest.Builder newAudioFocusRequestBuilder() {
        // Focus type 1 is AudioManager.AUDIOFOCUS_GAIN, a request for focus with no set end.
        return new AudioFocusRequest.Builder(1);
    }

    public static final AudioFocusRequest.Builder disableDelayedFocusGain(AudioFocusRequest.Builder builder) {
        return builder.setAcceptsDelayedFocusGain(false);
    }

    public static final void disableBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    public static final void registerCallbackReceiver(Context context, BroadcastReceiver receiverCallback, IntentFilter intentFilter) {
        // Flag value 4 is Context.RECEIVER_NOT_EXPORTED, so the receiver gets no broadcasts sent
        // by other apps.
        context.registerReceiver(receiverCallback, intentFilter, 4);
    }

    public static final void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static final void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        // Pass the same AudioFocusRequest that was used to request focus.
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }
}
