/*
 * A deferred command that calls one of two view model operations for a fixed channel and program
 * when it is invoked. The integer code given at construction decides which operation runs, so
 * callers can pass the action on before it runs.
 */
package app.guide;

import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.Program;
import app.brarevel.domain.model.RecordingRecurrence;

/**
 * Code 0 WEEKLY, 1 DAILY, 2 NONE, anything else toggles the program's reminder instead of scheduling.
 */
public final class RecordingRecurrenceAction implements kotlin.jvm.functions.Function0 {

    /**
     * This is read on each invoke and is the only state besides the targets, so invoking twice
     * repeats the same call.
     */
    public final int $classId;

    public final Channel channel;

    public final Program program;

    public final LiveChannelsViewModel viewModel;

    public RecordingRecurrenceAction(LiveChannelsViewModel liveChannelsViewModel, Channel channel, Program program, int i8) {
        this.$classId = i8;
        this.viewModel = liveChannelsViewModel;
        this.channel = channel;
        this.program = program;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.$classId) {
            case 0:
                this.viewModel.scheduleRecording(this.channel, this.program, RecordingRecurrence.WEEKLY);
                return unit;
            case 1:
                this.viewModel.scheduleRecording(this.channel, this.program, RecordingRecurrence.DAILY);
                return unit;
            case 2:
                this.viewModel.scheduleRecording(this.channel, this.program, RecordingRecurrence.NONE);
                return unit;
            // Code 3 from ProgramRecordAction ends up here, and so does any negative or unlisted
            // code.
            default:
                this.viewModel.toggleProgramReminder(this.channel, this.program);
                return unit;
        }
    }
}
