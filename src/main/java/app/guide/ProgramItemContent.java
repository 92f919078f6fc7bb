/*
 * Composable callback that draws one program entry for a channel through
 * PreferenceKeys.renderProgramItem. It passes along the program, its date label, start time and
 * category name, plus the click, long-click, focus, play, record, remind and details callbacks.
 */
package app.guide;

import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.Program;

public final class ProgramItemContent implements b8.e_2 {
    public final Channel channel;
    public final Program program;
    public final String dateLabel;
    public final long startTime;
    public final b8.a_2 onClick;
    public final b8.a_2 onLongClick;
    public final b8.a_2 onFocus;
    public final String categoryName;
    public final b8.a_2 onPlay;
    public final b8.a_2 onRecord;
    public final b8.a_2 onRemind;
    public final b8.a_2 onDetails;

    public ProgramItemContent(Channel channel, Program program, String dateLabel, long startTime, b8.a_2 onClick, b8.a_2 onLongClick, b8.a_2 onFocus, String categoryName, b8.a_2 onPlay, b8.a_2 onRecord, b8.a_2 onRemind, b8.a_2 onDetails, int changedFlags) {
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
        d0.q_2 composer = (d0.q_2) state;
        ((Integer) changed).getClass();
        int changedBits = d0.r_2.K(24577);
        // The arguments follow the order that renderProgramItem declares. Seven of them are b8.a_2
        // callbacks of the same type, so swapping two still compiles but wires the wrong action.
        PreferenceKeys.renderProgramItem(this.channel, this.program, this.dateLabel, this.startTime, this.onClick, this.onLongClick, this.onFocus, this.categoryName, this.onPlay, this.onRecord, this.onRemind, this.onDetails, composer, changedBits);
        return M7.A_2.a;
    }
}
