/*
 * Captures the full argument set for one showProgramContentBody call and replays it when g runs. g
 * casts its first argument to d0.q_2, requires the second to be a Number, and passes every stored
 * value in the exact order the constructor received it. It then appends the Composer and five ints
 * made from count1 to count5 through d0.r_2.K, and returns M7.A_2.a. Nothing is computed from the
 * stored values; the class only holds them so the same call can be repeated.
 */
package app.brarevel.ui3;

import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.Program;
import app.brarevel.domain.model.RecordingStatus;

import app.playback.PlayerTimeshiftUiState;
import app.playback.SeekPreviewState;
import app.playback.SleepTimerUiState;

public final class ProgramContent implements b8.e_2 {
    public final boolean enabled;
    public final String title;
    public final String subtitle;
    public final boolean isFavorite;
    public final boolean isLoading;
    public final Program program;
    public final Channel channel;
    public final String label;
    public final int index;
    /**
     * startMs and endMs are held as raw longs and passed on exactly as stored; nothing in this
     * class relates one to the other.
     */
    public final long startMs;
    public final long endMs;
    public final String description;
    public final int progress;
    public final boolean isActive;
    public final int rowCount;
    public final int rowIndex;
    public final RecordingStatus recordingStatus;
    public final boolean isRecording;
    public final float ratio;
    public final String caption;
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
    public final b8.a_2 onAction12;
    public final b8.a_2 onAction13;
    public final b8.a_2 onAction14;
    public final b8.a_2 onAction15;
    public final b8.a_2 onAction16;
    public final b8.a_2 onAction17;
    public final b8.a_2 onAction18;
    public final b8.a_2 onAction19;
    /**
     * flag1, flag2 and flag3 sit among the callbacks and are passed from those same positions, so
     * regrouping them with the other booleans means moving the matching call arguments too.
     */
    public final boolean flag1;
    public final boolean flag2;
    public final b8.a_2 onAction20;
    public final b8.a_2 onAction21;
    public final b8.a_2 onAction22;
    public final b8.a_2 onAction23;
    public final boolean flag3;
    public final b8.a_2 onAction24;
    public final b8.a_2 onAction25;
    public final b8.a_2 onAction26;
    /**
     * onClickA, onClickB and onSelect are the only b8.c_2 callbacks, and all onAction fields are
     * b8.a_2. Any two callbacks of the same kind can trade places without a compile error, so
     * argument position is the only thing that keeps the wiring right.
     */
    public final b8.c_2 onClickA;
    public final b8.c_2 onClickB;
    public final b8.a_2 onAction27;
    public final SeekPreviewState frameRef;
    public final b8.c_2 onSelect;
    public final b8.a_2 onAction28;
    /**
     * modifier is the only r0.p_2 value and is the last stored field passed before the Composer.
     */
    public final r0.p_2 modifier;
    /**
     * count1 to count5 are not forwarded as stored: each goes through d0.r_2.K first, and only
     * count1 gets bit 1 ORed in. So count1 = 4 reaches K as 5, while count2 = 4 reaches it as 4.
     */
    public final int count1;
    public final int count2;
    public final int count3;
    public final int count4;
    public final int count5;

    /**
     * Each parameter is stored in the field at the matching position and nothing is checked, so
     * null values pass straight through to showProgramContentBody.
     */
    public ProgramContent(boolean z, String str, String str2, boolean z2, boolean z3,
                            Program program, Channel channel, String str3, int i, long j, long j2,
                            String str4, int i2, boolean z4, int i3, int i4, RecordingStatus recordingStatus,
                            boolean z5, float f, String str5, SleepTimerUiState sleepTimerUiState,
                            PlayerTimeshiftUiState playerTimeshiftUiState,
                            w0.y_2 focusRequester, w0.y_2 focusRequester2,
                            b8.a_2 voidAction1, b8.a_2 voidAction2, b8.a_2 voidAction3,
                            b8.a_2 voidAction4, b8.a_2 voidAction5, b8.a_2 voidAction6,
                            b8.a_2 voidAction7, b8.a_2 voidAction8, b8.a_2 voidAction9,
                            b8.a_2 voidAction10, b8.a_2 voidAction11, b8.a_2 voidAction12,
                            b8.a_2 voidAction13, b8.a_2 voidAction14, b8.a_2 voidAction15,
                            b8.a_2 voidAction16, b8.a_2 voidAction17, b8.a_2 voidAction18,
                            b8.a_2 voidAction19, boolean z6, boolean z7, b8.a_2 voidAction20,
                            b8.a_2 voidAction21, b8.a_2 voidAction22, b8.a_2 voidAction23,
                            boolean z8, b8.a_2 voidAction24, b8.a_2 voidAction25,
                            b8.a_2 voidAction26, b8.c_2 function1, b8.c_2 function12,
                            b8.a_2 voidAction27, SeekPreviewState seekPreviewState,
                            b8.c_2 function13, b8.a_2 voidAction28, r0.p_2 modifier,
                            int i5, int i6, int i7, int i8, int i9) {
        this.enabled = z;
        this.title = str;
        this.subtitle = str2;
        this.isFavorite = z2;
        this.isLoading = z3;
        this.program = program;
        this.channel = channel;
        this.label = str3;
        this.index = i;
        this.startMs = j;
        this.endMs = j2;
        this.description = str4;
        this.progress = i2;
        this.isActive = z4;
        this.rowCount = i3;
        this.rowIndex = i4;
        this.recordingStatus = recordingStatus;
        this.isRecording = z5;
        this.ratio = f;
        this.caption = str5;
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
        this.onAction12 = voidAction12;
        this.onAction13 = voidAction13;
        this.onAction14 = voidAction14;
        this.onAction15 = voidAction15;
        this.onAction16 = voidAction16;
        this.onAction17 = voidAction17;
        this.onAction18 = voidAction18;
        this.onAction19 = voidAction19;
        this.flag1 = z6;
        this.flag2 = z7;
        this.onAction20 = voidAction20;
        this.onAction21 = voidAction21;
        this.onAction22 = voidAction22;
        this.onAction23 = voidAction23;
        this.flag3 = z8;
        this.onAction24 = voidAction24;
        this.onAction25 = voidAction25;
        this.onAction26 = voidAction26;
        this.onClickA = function1;
        this.onClickB = function12;
        this.onAction27 = voidAction27;
        this.frameRef = seekPreviewState;
        this.onSelect = function13;
        this.onAction28 = voidAction28;
        this.modifier = modifier;
        this.count1 = i5;
        this.count2 = i6;
        this.count3 = i7;
        this.count4 = i8;
        this.count5 = i9;
    }

    @Override
    public Object g(Object obj, Object obj2) {
        d0.q_2 composer = (d0.q_2) obj;
        ((Number) obj2).intValue();
        // These five K results become the last five arguments in the same count1..count5 order;
        // reordering them would put each flag word into another slot.
        int i = d0.r_2.K(this.count1 | 1);
        int i2 = d0.r_2.K(this.count2);
        int i3 = d0.r_2.K(this.count3);
        int i4 = d0.r_2.K(this.count4);
        int i5 = d0.r_2.K(this.count5);
        boolean z = this.enabled;
        String str = this.title;
        String str2 = this.subtitle;
        boolean z2 = this.isFavorite;
        boolean z3 = this.isLoading;
        Program program = this.program;
        Channel channel = this.channel;
        String str3 = this.label;
        int i6 = this.index;
        long j = this.startMs;
        long j2 = this.endMs;
        String str4 = this.description;
        int i7 = this.progress;
        boolean z4 = this.isActive;
        int i8 = this.rowCount;
        int i9 = this.rowIndex;
        RecordingStatus recordingStatus = this.recordingStatus;
        boolean z5 = this.isRecording;
        float f = this.ratio;
        String str5 = this.caption;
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
        b8.a_2 voidAction12 = this.onAction12;
        b8.a_2 voidAction13 = this.onAction13;
        b8.a_2 voidAction14 = this.onAction14;
        b8.a_2 voidAction15 = this.onAction15;
        b8.a_2 voidAction16 = this.onAction16;
        b8.a_2 voidAction17 = this.onAction17;
        b8.a_2 voidAction18 = this.onAction18;
        b8.a_2 voidAction19 = this.onAction19;
        boolean z6 = this.flag1;
        boolean z7 = this.flag2;
        b8.a_2 voidAction20 = this.onAction20;
        b8.a_2 voidAction21 = this.onAction21;
        b8.a_2 voidAction22 = this.onAction22;
        b8.a_2 voidAction23 = this.onAction23;
        boolean z8 = this.flag3;
        b8.a_2 voidAction24 = this.onAction24;
        b8.a_2 voidAction25 = this.onAction25;
        b8.a_2 voidAction26 = this.onAction26;
        b8.c_2 function1 = this.onClickA;
        b8.c_2 function12 = this.onClickB;
        b8.a_2 voidAction27 = this.onAction27;
        SeekPreviewState seekPreviewState = this.frameRef;
        b8.c_2 function13 = this.onSelect;
        b8.a_2 voidAction28 = this.onAction28;
        r0.p_2 modifier = this.modifier;
        // The argument list mirrors field declaration order, with the Composer placed after
        // modifier and before the five flag ints. A field added to the class must take the
        // matching position here as well as in the constructor.
        ParsedData.showProgramContentBody(z, str, str2, z2, z3, program, channel, str3, i6, j, j2, str4, i7, z4, i8, i9, recordingStatus, z5, f, str5, sleepTimerUiState, playerTimeshiftUiState, focusRequester, focusRequester2, voidAction, voidAction2, voidAction3, voidAction4, voidAction5, voidAction6, voidAction7, voidAction8, voidAction9, voidAction10, voidAction11, voidAction12, voidAction13, voidAction14, voidAction15, voidAction16, voidAction17, voidAction18, voidAction19, z6, z7, voidAction20, voidAction21, voidAction22, voidAction23, z8, voidAction24, voidAction25, voidAction26, function1, function12, voidAction27, seekPreviewState, function13, voidAction28, modifier, composer, i, i2, i3, i4, i5);
        return M7.A_2.a;
    }
}
