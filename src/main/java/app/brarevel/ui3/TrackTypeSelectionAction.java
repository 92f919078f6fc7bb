/*
 * Click action for one track entry: it reads the ErrorState held in trackType, picks the audio,
 * subtitle or other callback by its ordinal, passes the track's id to that callback and then calls
 * onDismiss. A null type, or an ordinal other than 0, 1 or 2, throws NoWhenBranchMatchedException
 * before any callback or dismissal runs.
 */
package app.brarevel.ui3;

import app.brarevel.playback.ErrorState;
import app.brarevel.playback.PlayerTrack;

public final class TrackTypeSelectionAction implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Read only for its ordinal here.
     */
    public final ErrorState trackType;
    public final kotlin.jvm.functions.Function1 onAudioSelected;
    public final PlayerTrack track;
    public final kotlin.jvm.functions.Function1 onSubtitleSelected;
    public final kotlin.jvm.functions.Function1 onOtherSelected;
    public final kotlin.jvm.functions.Function0 onDismiss;

    public TrackTypeSelectionAction(ErrorState errorState, kotlin.jvm.functions.Function1 function1, PlayerTrack playerTrack, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function1 function13, kotlin.jvm.functions.Function0 onDismiss) {
        this.trackType = errorState;
        this.onAudioSelected = function1;
        this.track = playerTrack;
        this.onSubtitleSelected = function12;
        this.onOtherSelected = function13;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        ErrorState errorState = this.trackType;
        PlayerTrack track = this.track;
        if (errorState != null) {
            // Hands the track id to the callback matching the track type
            switch (errorState.ordinal()) {
                case 0:
                    this.onAudioSelected.invoke(track.getTrackId());
                    break;
                // Ordinal 2 routes to onSubtitleSelected and ordinal 1 to onOtherSelected, so
                // reordering the ErrorState constants changes which callback receives the id.
                case 2:
                    this.onSubtitleSelected.invoke(track.getTrackId());
                    break;
                case 1:
                    this.onOtherSelected.invoke(track.getTrackId());
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            // Runs only after a callback returns normally, so an exception from the callback skips
            // dismissal.
            this.onDismiss.invoke();
            return kotlin.Unit.INSTANCE;
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
