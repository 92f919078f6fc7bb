package app.guide;

import core.Unit;
import coroutines.CoroutineLauncher;
import functions.VoidAction;

public final class LiveSourceActions implements VoidAction {
    public final int label;
    public final LiveChannelsViewModel viewModel;

    public LiveSourceActions(LiveChannelsViewModel liveChannelsViewModel, int label) {
        this.label = label;
        this.viewModel = liveChannelsViewModel;
    }

    @Override
    public final Object invoke() {
        // Labels 0 and 2 both reset the view model state. Label 1 stamps the current wall-clock
        // time.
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
                    RecordingConflictInfo recordingConflictInfo = ((EpgUiState) liveChannelsViewModel.uiState.getValue()).pendingRecordingConflict;
                    // Does nothing when there is no pending recording conflict; otherwise the
                    // scheduling job runs in the view model's scope.
                    if (recordingConflictInfo != null) {
                        CoroutineLauncher.launch(androidx.lifecycle.V_2.h(liveChannelsViewModel), null, null,
                                new ScheduleRecordingJob(liveChannelsViewModel, recordingConflictInfo, null), 3);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
