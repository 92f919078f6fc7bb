/*
 * Captures the argument set for one showProgramDetails call and replays it from g. g casts its
 * first argument to d0.q_2, checks that the second is a Number, and passes every stored field in
 * declaration order, followed by the Composer and d0.r_2.K(1). It returns M7.A_2.a. The class does
 * no computation on the values; it only holds them so the call can be repeated later with the same
 * inputs.
 */
package app.brarevel.ui3;

import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.Program;
import app.brarevel.domain.model.RecordingStatus;

import app.playback.PlayerTimeshiftUiState;
import app.playback.SleepTimerUiState;

public final class RecordingContent implements b8.e_2 {
    public final Program program;
    public final Channel channel;
    public final String title;
    /**
     * count is a stored int passed fourth, between title and description, exactly as the caller
     * supplied it.
     */
    public final int count;
    public final String description;
    public final RecordingStatus recordingStatus;
    public final boolean isScheduled;
    public final String label;
    public final SleepTimerUiState sleepTimerState;
    public final PlayerTimeshiftUiState playerState;
    public final w0.y_2 focusRequester;
    public final w0.y_2 focusRequester2;
    public final b8.a_2 onAction1;
    public final b8.a_2 onAction2;
    public final b8.a_2 onAction3;
    public final b8.a_2 onAction4;
    public final b8.a_2 onAction5;
    public final b8.a_2 onAction6;
    public final b8.a_2 onAction7;
    public final b8.a_2 onAction8;
    public final b8.a_2 onAction9;
    public final b8.a_2 onAction10;
    public final b8.a_2 onAction11;
    /**
     * flag1, flag2 and flag3 sit among the callbacks and are passed from those same positions, so
     * regrouping them with the other booleans means moving the matching call arguments too.
     */
    public final boolean flag1;
    public final b8.a_2 onAction12;
    public final boolean flag2;
    public final b8.a_2 onAction13;
    public final b8.a_2 onAction14;
    public final boolean flag3;
    public final b8.a_2 onAction15;
    public final b8.a_2 onAction16;
    public final b8.a_2 onAction17;
    public final b8.a_2 onAction18;
    /**
     * onClickA and onClickB are the only b8.c_2 callbacks, and every other callback is b8.a_2. Any
     * two callbacks of the same kind can trade places without a compile error, so position is the
     * only guard against wiring the wrong one.
     */
    public final b8.c_2 onClickA;
    public final b8.c_2 onClickB;
    public final b8.a_2 onAction19;

    /**
     * Each parameter lands in the field at the same position and nothing is checked, so null
     * values pass straight through to showProgramDetails. The final int is accepted but never
     * stored or read.
     */
    public RecordingContent(Program program, Channel channel, String str, int i, String str2,
                                   RecordingStatus recordingStatus, boolean z, String str3,
                                   SleepTimerUiState sleepTimerUiState,
                                   PlayerTimeshiftUiState playerTimeshiftUiState,
                                   w0.y_2 focusRequester, w0.y_2 focusRequester2,
                                   b8.a_2 voidAction1, b8.a_2 voidAction2, b8.a_2 voidAction3,
                                   b8.a_2 voidAction4,
                                   b8.a_2 voidAction5, b8.a_2 voidAction6, b8.a_2 voidAction7,
                                   b8.a_2 voidAction8,
                                   b8.a_2 voidAction9, b8.a_2 voidAction10, b8.a_2 voidAction11,
                                   boolean z2, b8.a_2 voidAction12, boolean z3,
                                   b8.a_2 voidAction13, b8.a_2 voidAction14, boolean z4,
                                   b8.a_2 voidAction15, b8.a_2 voidAction16, b8.a_2 voidAction17,
                                   b8.a_2 voidAction18, b8.c_2 function1, b8.c_2 function12,
                                   b8.a_2 voidAction19, int i2) {
        this.program = program;
        this.channel = channel;
        this.title = str;
        this.count = i;
        this.description = str2;
        this.recordingStatus = recordingStatus;
        this.isScheduled = z;
        this.label = str3;
        this.sleepTimerState = sleepTimerUiState;
        this.playerState = playerTimeshiftUiState;
        this.focusRequester = focusRequester;
        this.focusRequester2 = focusRequester2;
        this.onAction1 = voidAction1;
        this.onAction2 = voidAction2;
        this.onAction3 = voidAction3;
        this.onAction4 = voidAction4;
        this.onAction5 = voidAction5;
        this.onAction6 = voidAction6;
        this.onAction7 = voidAction7;
        this.onAction8 = voidAction8;
        this.onAction9 = voidAction9;
        this.onAction10 = voidAction10;
        this.onAction11 = voidAction11;
        this.flag1 = z2;
        this.onAction12 = voidAction12;
        this.flag2 = z3;
        this.onAction13 = voidAction13;
        this.onAction14 = voidAction14;
        this.flag3 = z4;
        this.onAction15 = voidAction15;
        this.onAction16 = voidAction16;
        this.onAction17 = voidAction17;
        this.onAction18 = voidAction18;
        this.onClickA = function1;
        this.onClickB = function12;
        this.onAction19 = voidAction19;
    }

    @Override
    public Object g(Object obj, Object obj2) {
        d0.q_2 composer = (d0.q_2) obj;
        ((Number) obj2).intValue();
        // The last argument is always K(1); no constructor value feeds it, since the trailing int
        // parameter is dropped.
        int iNextChangedFlags = d0.r_2.K(1);
        Program program = this.program;
        Channel channel = this.channel;
        String str = this.title;
        int i = this.count;
        String str2 = this.description;
        RecordingStatus recordingStatus = this.recordingStatus;
        boolean z = this.isScheduled;
        String str3 = this.label;
        SleepTimerUiState sleepTimerUiState = this.sleepTimerState;
        PlayerTimeshiftUiState playerTimeshiftUiState = this.playerState;
        w0.y_2 focusRequester = this.focusRequester;
        w0.y_2 focusRequester2 = this.focusRequester2;
        b8.a_2 voidAction = this.onAction1;
        b8.a_2 voidAction2 = this.onAction2;
        b8.a_2 voidAction3 = this.onAction3;
        b8.a_2 voidAction4 = this.onAction4;
        b8.a_2 voidAction5 = this.onAction5;
        b8.a_2 voidAction6 = this.onAction6;
        b8.a_2 voidAction7 = this.onAction7;
        b8.a_2 voidAction8 = this.onAction8;
        b8.a_2 voidAction9 = this.onAction9;
        b8.a_2 voidAction10 = this.onAction10;
        b8.a_2 voidAction11 = this.onAction11;
        boolean z2 = this.flag1;
        b8.a_2 voidAction12 = this.onAction12;
        boolean z3 = this.flag2;
        b8.a_2 voidAction13 = this.onAction13;
        b8.a_2 voidAction14 = this.onAction14;
        boolean z4 = this.flag3;
        b8.a_2 voidAction15 = this.onAction15;
        b8.a_2 voidAction16 = this.onAction16;
        b8.a_2 voidAction17 = this.onAction17;
        b8.a_2 voidAction18 = this.onAction18;
        b8.c_2 function1 = this.onClickA;
        b8.c_2 function12 = this.onClickB;
        b8.a_2 voidAction19 = this.onAction19;
        // The Composer goes after onAction19 and before the flag int. A field added to the class
        // must take the matching position here and in the constructor.
        ParsedData.showProgramDetails(program, channel, str, i, str2, recordingStatus, z, str3, sleepTimerUiState, playerTimeshiftUiState, focusRequester, focusRequester2, voidAction, voidAction2, voidAction3, voidAction4, voidAction5, voidAction6, voidAction7, voidAction8, voidAction9, voidAction10, voidAction11, z2, voidAction12, z3, voidAction13, voidAction14, z4, voidAction15, voidAction16, voidAction17, voidAction18, function1, function12, voidAction19, composer, iNextChangedFlags);
        return M7.A_2.a;
    }
}
