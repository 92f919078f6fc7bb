/*
 * A no-argument action that sets one visibility flag of a RecordingViewModel to false, chosen by
 * classId, and returns Unit. Each instance writes only its own flag, so several instances with
 * different ids can share one view model.
 */
package app.brarevel.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerResetAction implements Function0 {
    // Selects which dialog flag this instance clears.
    public final int classId;
    public final RecordingViewModel viewModel;

    public PlayerResetAction(RecordingViewModel viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            // Ids 0 and 8 both clear resetDialogVisible, so either gives the same result.
            case 0:
                this.viewModel.resetDialogVisible.setValue(false);
                return Unit.INSTANCE;
            // Ids 1 to 7 clear, in order, the settings, subtitles, audio, speed, quality, aspect
            // and sleep timer flags.
            case 1:
                this.viewModel.settingsVisible.setValue(false);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.subtitlesVisible.setValue(false);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.audioVisible.setValue(false);
                return Unit.INSTANCE;
            case 4:
                this.viewModel.speedVisible.setValue(false);
                return Unit.INSTANCE;
            case 5:
                this.viewModel.qualityVisible.setValue(false);
                return Unit.INSTANCE;
            case 6:
                this.viewModel.aspectVisible.setValue(false);
                return Unit.INSTANCE;
            case 7:
                this.viewModel.sleepTimerVisible.setValue(false);
                return Unit.INSTANCE;
            case 8:
                this.viewModel.resetDialogVisible.setValue(false);
                return Unit.INSTANCE;
            // Id 9 clears infoVisible and id 10 clears bookmarksVisible.
            case 9:
                this.viewModel.infoVisible.setValue(false);
                return Unit.INSTANCE;
            case 10:
                this.viewModel.bookmarksVisible.setValue(false);
                return Unit.INSTANCE;
            // Id 11 and any id not listed, negative ones included, clear castVisible.
            default:
                this.viewModel.castVisible.setValue(false);
                return Unit.INSTANCE;
        }
    }
}
