/*
 * A no-argument callback on LiveChannelsViewModel whose behavior is chosen by label. Labels 0 and
 * 2 reset the view model state, and 1 sets its current time from the system clock. Any other value
 * schedules the pending recording conflict, if there is one, in a coroutine.
 */
package app.guide;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LiveSourceActions implements Function0 {
    public final int label;
    public final LiveChannelsViewModel viewModel;

    public LiveSourceActions(LiveChannelsViewModel liveChannelsViewModel, int label) {
        this.label = label;
        this.viewModel = liveChannelsViewModel;
    }

    @Override
    public final Object invoke() {
        switch (label) {
            case 0:
                this.viewModel.resetState();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.setCurrentTime(System.currentTimeMillis());
                return Unit.INSTANCE;
            case 2:
                this.viewModel.resetState();
                return Unit.INSTANCE;
            default:
                {
                    LiveChannelsViewModel liveChannelsViewModel = this.viewModel;
                    // The conflict is read from the UI state when the callback runs; if it is
                    // null, nothing is launched.
                    RecordingConflictInfo recordingConflictInfo = ((EpgUiState) liveChannelsViewModel.getUiState().getValue()).getPendingRecordingConflict();
                    if (recordingConflictInfo != null) {
                        // The job is launched in the view model scope, so it is cancelled together
                        // with the view model.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(liveChannelsViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                new ScheduleRecordingJob(liveChannelsViewModel, recordingConflictInfo, null));
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
