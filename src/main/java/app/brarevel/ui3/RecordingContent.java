package app.brarevel.ui3;

import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.Program;
import app.brarevel.domain.model.RecordingStatus;

import app.playback.PlayerTimeshiftUiState;
import app.playback.SleepTimerUiState;

/**
 * Stores the arguments of one showProgramDetails call and replays them in g.
 */
public final class RecordingContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Program program;
    public final Channel channel;
    public final String title;
    public final int count;
    public final String description;
    public final RecordingStatus recordingStatus;
    public final boolean isScheduled;
    public final String label;
    public final SleepTimerUiState sleepTimerState;
    public final PlayerTimeshiftUiState playerState;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final androidx.compose.ui.focus.FocusRequester focusRequester2;
    public final kotlin.jvm.functions.Function0 onAction1;
    public final kotlin.jvm.functions.Function0 onAction2;
    public final kotlin.jvm.functions.Function0 onAction3;
    public final kotlin.jvm.functions.Function0 onAction4;
    public final kotlin.jvm.functions.Function0 onAction5;
    public final kotlin.jvm.functions.Function0 onAction6;
    public final kotlin.jvm.functions.Function0 onAction7;
    public final kotlin.jvm.functions.Function0 onAction8;
    public final kotlin.jvm.functions.Function0 onAction9;
    public final kotlin.jvm.functions.Function0 onAction10;
    public final kotlin.jvm.functions.Function0 onAction11;
    public final boolean flag1;
    public final kotlin.jvm.functions.Function0 onAction12;
    public final boolean flag2;
    public final kotlin.jvm.functions.Function0 onAction13;
    public final kotlin.jvm.functions.Function0 onAction14;
    public final boolean flag3;
    public final kotlin.jvm.functions.Function0 onAction15;
    public final kotlin.jvm.functions.Function0 onAction16;
    public final kotlin.jvm.functions.Function0 onAction17;
    public final kotlin.jvm.functions.Function0 onAction18;
    public final kotlin.jvm.functions.Function1 onClickA;
    public final kotlin.jvm.functions.Function1 onClickB;
    public final kotlin.jvm.functions.Function0 onAction19;

    /**
     * The trailing int is accepted but not stored. Booleans sit between the actions, so their
     * positions matter when the list is edited.
     */
    public RecordingContent(Program program, Channel channel, String str, int i, String str2,
                                   RecordingStatus recordingStatus, boolean z, String str3,
                                   SleepTimerUiState sleepTimerUiState,
                                   PlayerTimeshiftUiState playerTimeshiftUiState,
                                   androidx.compose.ui.focus.FocusRequester focusRequester, androidx.compose.ui.focus.FocusRequester focusRequester2,
                                   kotlin.jvm.functions.Function0 voidAction1, kotlin.jvm.functions.Function0 voidAction2, kotlin.jvm.functions.Function0 voidAction3,
                                   kotlin.jvm.functions.Function0 voidAction4,
                                   kotlin.jvm.functions.Function0 voidAction5, kotlin.jvm.functions.Function0 voidAction6, kotlin.jvm.functions.Function0 voidAction7,
                                   kotlin.jvm.functions.Function0 voidAction8,
                                   kotlin.jvm.functions.Function0 voidAction9, kotlin.jvm.functions.Function0 voidAction10, kotlin.jvm.functions.Function0 voidAction11,
                                   boolean z2, kotlin.jvm.functions.Function0 voidAction12, boolean z3,
                                   kotlin.jvm.functions.Function0 voidAction13, kotlin.jvm.functions.Function0 voidAction14, boolean z4,
                                   kotlin.jvm.functions.Function0 voidAction15, kotlin.jvm.functions.Function0 voidAction16, kotlin.jvm.functions.Function0 voidAction17,
                                   kotlin.jvm.functions.Function0 voidAction18, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12,
                                   kotlin.jvm.functions.Function0 voidAction19, int i2) {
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
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Uses the fixed value 1 whatever was passed to the constructor.
        int iNextChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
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
        androidx.compose.ui.focus.FocusRequester focusRequester = this.focusRequester;
        androidx.compose.ui.focus.FocusRequester focusRequester2 = this.focusRequester2;
        kotlin.jvm.functions.Function0 voidAction = this.onAction1;
        kotlin.jvm.functions.Function0 voidAction2 = this.onAction2;
        kotlin.jvm.functions.Function0 voidAction3 = this.onAction3;
        kotlin.jvm.functions.Function0 voidAction4 = this.onAction4;
        kotlin.jvm.functions.Function0 voidAction5 = this.onAction5;
        kotlin.jvm.functions.Function0 voidAction6 = this.onAction6;
        kotlin.jvm.functions.Function0 voidAction7 = this.onAction7;
        kotlin.jvm.functions.Function0 voidAction8 = this.onAction8;
        kotlin.jvm.functions.Function0 voidAction9 = this.onAction9;
        kotlin.jvm.functions.Function0 voidAction10 = this.onAction10;
        kotlin.jvm.functions.Function0 voidAction11 = this.onAction11;
        boolean z2 = this.flag1;
        kotlin.jvm.functions.Function0 voidAction12 = this.onAction12;
        boolean z3 = this.flag2;
        kotlin.jvm.functions.Function0 voidAction13 = this.onAction13;
        kotlin.jvm.functions.Function0 voidAction14 = this.onAction14;
        boolean z4 = this.flag3;
        kotlin.jvm.functions.Function0 voidAction15 = this.onAction15;
        kotlin.jvm.functions.Function0 voidAction16 = this.onAction16;
        kotlin.jvm.functions.Function0 voidAction17 = this.onAction17;
        kotlin.jvm.functions.Function0 voidAction18 = this.onAction18;
        kotlin.jvm.functions.Function1 function1 = this.onClickA;
        kotlin.jvm.functions.Function1 function12 = this.onClickB;
        kotlin.jvm.functions.Function0 voidAction19 = this.onAction19;
        // The order must match the constructor and the fields one for one.
        ParsedData.showProgramDetails(program, channel, str, i, str2, recordingStatus, z, str3, sleepTimerUiState, playerTimeshiftUiState, focusRequester, focusRequester2, voidAction, voidAction2, voidAction3, voidAction4, voidAction5, voidAction6, voidAction7, voidAction8, voidAction9, voidAction10, voidAction11, z2, voidAction12, z3, voidAction13, voidAction14, z4, voidAction15, voidAction16, voidAction17, voidAction18, function1, function12, voidAction19, composer, iNextChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
