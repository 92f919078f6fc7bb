package app.guide;

import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.Program;

/**
 * Recomposition wrapper around renderProgramItem that holds its arguments unchanged.
 */
public final class ProgramItemContent implements kotlin.jvm.functions.Function2 {
    public final Channel channel;
    public final Program program;
    public final String dateLabel;
    public final long startTime;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final kotlin.jvm.functions.Function0 onFocus;
    public final String categoryName;
    public final kotlin.jvm.functions.Function0 onPlay;
    public final kotlin.jvm.functions.Function0 onRecord;
    public final kotlin.jvm.functions.Function0 onRemind;
    public final kotlin.jvm.functions.Function0 onDetails;

    public ProgramItemContent(Channel channel, Program program, String dateLabel, long startTime, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function0 onFocus, String categoryName, kotlin.jvm.functions.Function0 onPlay, kotlin.jvm.functions.Function0 onRecord, kotlin.jvm.functions.Function0 onRemind, kotlin.jvm.functions.Function0 onDetails, int changedFlags) {
        this.channel = channel;
        this.program = program;
        this.dateLabel = dateLabel;
        this.startTime = startTime;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onFocus = onFocus;
        this.categoryName = categoryName;
        this.onPlay = onPlay;
        this.onRecord = onRecord;
        this.onRemind = onRemind;
        this.onDetails = onDetails;
    }

    @Override
    public final Object g(Object state, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) state;
        ((Integer) changed).getClass();
        // Uses a fixed mask from K(24577) instead of the caller's changed bits; changedFlags is
        // not stored.
        int changedBits = d0.r_2.K(24577);
        PreferenceKeys.renderProgramItem(this.channel, this.program, this.dateLabel, this.startTime, this.onClick, this.onLongClick, this.onFocus, this.categoryName, this.onPlay, this.onRecord, this.onRemind, this.onDetails, composer, changedBits);
        return kotlin.Unit.INSTANCE;
    }
}
