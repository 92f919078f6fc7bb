/*
 * Click handler for a program's record control. When isActive is set and the reminder state
 * reports a scheduled entry, it marks the program watched through the view model. Otherwise it
 * sends a RecordingRecurrenceAction with code 3, which toggles the reminder, to the dispatcher's
 * onAction callback.
 */
package app.guide;

import T.ActionDispatcher;
import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.Program;

public final class ProgramRecordAction implements kotlin.jvm.functions.Function0 {

    public final Channel channel;

    public final ActionDispatcher dispatcher;

    public final boolean isActive;

    public final Program program;

    /**
     * The state is read at click time, not at construction, so the latest reminder state decides
     * the branch.
     */
    public final androidx.compose.runtime.State stateFlow;

    public final LiveChannelsViewModel viewModel;

    public ProgramRecordAction(boolean z8, LiveChannelsViewModel liveChannelsViewModel, Channel channel, Program program, ActionDispatcher actionDispatcher, androidx.compose.runtime.State mutableState) {
        this.isActive = z8;
        this.viewModel = liveChannelsViewModel;
        this.channel = channel;
        this.program = program;
        this.dispatcher = actionDispatcher;
        this.stateFlow = mutableState;
    }

    @Override
    public final Object invoke() {
        // Both conditions are required: with isActive false, the reminder toggle runs even when
        // something is scheduled.
        if (this.isActive && ((ProgramReminderUiState) this.stateFlow.getValue()).isScheduled()) {
            this.viewModel.markProgramWatched(this.channel, this.program);
        } else {
            RecordingRecurrenceAction recordingRecurrenceAction = new RecordingRecurrenceAction(this.viewModel, this.channel, this.program, 3);
            ((kotlin.jvm.functions.Function1) this.dispatcher.onAction).invoke(recordingRecurrenceAction);
        }
        return kotlin.Unit.INSTANCE;
    }
}
