/*
 * A one-argument callback that writes its argument into one state of a RecordingViewModel picked
 * by classId, then returns Unit. The argument must fit the chosen state: Boolean for the flag ids,
 * String for title, error message, channel name and subtitle, Integer for progress and volume,
 * PinAction for id 6; any other type fails with ClassCastException.
 */
package app.brarevel.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlayerStateSetter implements Function1 {
    // Selects which view-model state this instance writes.
    public final int classId;
    public final RecordingViewModel viewModel;

    public PlayerStateSetter(RecordingViewModel viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                ((Boolean) obj).booleanValue();
                // Boolean ids unbox the argument first, so a null argument throws
                // NullPointerException before anything is written.
                this.viewModel.hasPrevious.setValue((Boolean) obj);
                return Unit.INSTANCE;
            case 1:
                // Ids 1, 2, 5 and 13 only cast to String, which accepts null, so a null argument
                // reaches setValue.
                this.viewModel.title.setValue((String) obj);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.errorMessage.setValue((String) obj);
                return Unit.INSTANCE;
            case 3:
                ((Boolean) obj).booleanValue();
                this.viewModel.hasNext.setValue((Boolean) obj);
                return Unit.INSTANCE;
            case 4:
                ((Boolean) obj).booleanValue();
                this.viewModel.muted.setValue((Boolean) obj);
                return Unit.INSTANCE;
            case 5:
                this.viewModel.channelName.setValue((String) obj);
                return Unit.INSTANCE;
            case 6:
                this.viewModel.pinAction.setValue((PinAction) obj);
                return Unit.INSTANCE;
            case 7:
                // Unlike volume at id 12, progress is not unboxed first, so a null Integer goes to
                // setValue instead of throwing here.
                this.viewModel.progress.setValue((Integer) obj);
                return Unit.INSTANCE;
            case 8:
                ((Boolean) obj).booleanValue();
                this.viewModel.isFullscreen.setValue((Boolean) obj);
                return Unit.INSTANCE;
            case 9:
                ((Boolean) obj).booleanValue();
                this.viewModel.autoplay.setValue((Boolean) obj);
                return Unit.INSTANCE;
            case 10:
                ((Boolean) obj).booleanValue();
                this.viewModel.isLive.setValue((Boolean) obj);
                return Unit.INSTANCE;
            case 11:
                ((Boolean) obj).booleanValue();
                this.viewModel.isBuffering.setValue((Boolean) obj);
                return Unit.INSTANCE;
            case 12:
                ((Integer) obj).intValue();
                this.viewModel.volume.setValue((Integer) obj);
                return Unit.INSTANCE;
            case 13:
                this.viewModel.subtitle.setValue((String) obj);
                return Unit.INSTANCE;
            // Id 14 and any id not listed write playerVisible, so an out-of-range id changes
            // visibility rather than failing.
            default:
                ((Boolean) obj).booleanValue();
                this.viewModel.playerVisible.setValue((Boolean) obj);
                return Unit.INSTANCE;
        }
    }
}
