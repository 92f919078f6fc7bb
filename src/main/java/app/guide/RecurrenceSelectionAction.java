/*
 * Menu item handler that does not schedule anything itself. It wraps the choice in a
 * RecordingRecurrenceAction and passes it to the dispatcher's onRecurrence callback, which decides
 * when it runs. Its own codes map in reverse order: 0 gives recurrence code 2 (NONE), 1 gives 1
 * (DAILY), and any other value gives 0 (WEEKLY).
 */
package app.guide;

import T.ActionDispatcher;
import app.brarevel.domain.model.Channel;
import app.brarevel.domain.model.Program;

public final class RecurrenceSelectionAction implements kotlin.jvm.functions.Function0 {

    /**
     * Any value other than 0 or 1, negatives included, selects the weekly branch.
     */
    public final int $classId;

    public final Channel channel;

    public final ActionDispatcher dispatcher;

    public final Program program;

    public final LiveChannelsViewModel viewModel;

    public RecurrenceSelectionAction(ActionDispatcher actionDispatcher, LiveChannelsViewModel liveChannelsViewModel, Channel channel, Program program, int i8) {
        this.$classId = i8;
        this.dispatcher = actionDispatcher;
        this.viewModel = liveChannelsViewModel;
        this.channel = channel;
        this.program = program;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.$classId) {
            case 0:
                ((kotlin.jvm.functions.Function1) this.dispatcher.onRecurrence).invoke(new RecordingRecurrenceAction(this.viewModel, this.channel, this.program, 2));
                return unit;
            case 1:
                ((kotlin.jvm.functions.Function1) this.dispatcher.onRecurrence).invoke(new RecordingRecurrenceAction(this.viewModel, this.channel, this.program, 1));
                return unit;
            default:
                ((kotlin.jvm.functions.Function1) this.dispatcher.onRecurrence).invoke(new RecordingRecurrenceAction(this.viewModel, this.channel, this.program, 0));
                return unit;
        }
    }
}
