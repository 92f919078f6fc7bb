/*
 * Turns an index into a setter: invoke takes a Boolean and stores it into one of the flag fields
 * of a RecordingViewModel. The index fixed at construction chooses the field. Indexes 0 to 28 each
 * map to their own field, and any other index writes flagFallback. Each call writes exactly one
 * field and returns Unit.INSTANCE. The view model is the instance passed in by the creator, so the
 * write lands on that shared object and not on a copy.
 */
package app.brarevel.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements the raw Function1, so the argument type is checked only by the cast inside invoke.
 */
public final class FlagSetter implements Function1 {
    public final RecordingViewModel state;
    /**
     * Fixed for the life of the setter, so one instance always writes the same field.
     */
    public final int index;

    public FlagSetter(RecordingViewModel recordingViewModel, int i) {
        this.index = i;
        this.state = recordingViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.index;
        RecordingViewModel recordingViewModel = this.state;
        // A non-Boolean argument, such as an Integer, throws ClassCastException here before any
        // field is touched.
        Boolean bool = (Boolean) obj;
        // The unboxed result is discarded. The call's only effect is to throw NullPointerException
        // on a null argument, so null is never written into any flag.
        bool.booleanValue();
        // setValue receives the boxed Boolean, not a primitive. Example: index 3 with TRUE sets
        // flagThree to Boolean.TRUE.
        switch (i) {
            // Each case returns right after its write, so no case falls through into the next
            // field.
            case 0:
                recordingViewModel.flagZero.setValue(bool);
                return Unit.INSTANCE;
            case 1:
                recordingViewModel.flagOne.setValue(bool);
                return Unit.INSTANCE;
            case 2:
                recordingViewModel.flagTwo.setValue(bool);
                return Unit.INSTANCE;
            case 3:
                recordingViewModel.flagThree.setValue(bool);
                return Unit.INSTANCE;
            case 4:
                recordingViewModel.flagFour.setValue(bool);
                return Unit.INSTANCE;
            case 5:
                recordingViewModel.flagFive.setValue(bool);
                return Unit.INSTANCE;
            case 6:
                recordingViewModel.flagSix.setValue(bool);
                return Unit.INSTANCE;
            case 7:
                recordingViewModel.flagSeven.setValue(bool);
                return Unit.INSTANCE;
            case 8:
                recordingViewModel.flagEight.setValue(bool);
                return Unit.INSTANCE;
            case 9:
                recordingViewModel.flagNine.setValue(bool);
                return Unit.INSTANCE;
            case 10:
                recordingViewModel.flagTen.setValue(bool);
                return Unit.INSTANCE;
            case 11:
                recordingViewModel.flagEleven.setValue(bool);
                return Unit.INSTANCE;
            case 12:
                recordingViewModel.flagTwelve.setValue(bool);
                return Unit.INSTANCE;
            case 13:
                recordingViewModel.flagThirteen.setValue(bool);
                return Unit.INSTANCE;
            case 14:
                recordingViewModel.flagFourteen.setValue(bool);
                return Unit.INSTANCE;
            case 15:
                recordingViewModel.flagFifteen.setValue(bool);
                return Unit.INSTANCE;
            case 16:
                recordingViewModel.flagSixteen.setValue(bool);
                return Unit.INSTANCE;
            case 17:
                recordingViewModel.flagSeventeen.setValue(bool);
                return Unit.INSTANCE;
            case 18:
                recordingViewModel.flagEighteen.setValue(bool);
                return Unit.INSTANCE;
            case 19:
                recordingViewModel.flagNineteen.setValue(bool);
                return Unit.INSTANCE;
            case 20:
                recordingViewModel.flagTwenty.setValue(bool);
                return Unit.INSTANCE;
            case 21:
                recordingViewModel.flagTwentyOne.setValue(bool);
                return Unit.INSTANCE;
            case 22:
                recordingViewModel.flagTwentyTwo.setValue(bool);
                return Unit.INSTANCE;
            case 23:
                recordingViewModel.flagTwentyThree.setValue(bool);
                return Unit.INSTANCE;
            case 24:
                recordingViewModel.flagTwentyFour.setValue(bool);
                return Unit.INSTANCE;
            case 25:
                recordingViewModel.flagTwentyFive.setValue(bool);
                return Unit.INSTANCE;
            case 26:
                recordingViewModel.flagTwentySix.setValue(bool);
                return Unit.INSTANCE;
            case 27:
                recordingViewModel.flagTwentySeven.setValue(bool);
                return Unit.INSTANCE;
            case 28:
                recordingViewModel.flagTwentyEight.setValue(bool);
                return Unit.INSTANCE;
            // Catches every index outside 0 to 28, including negatives. For example, 29 or -1
            // writes flagFallback, so a mistyped index silently changes that field instead of
            // failing.
            default:
                recordingViewModel.flagFallback.setValue(bool);
                return Unit.INSTANCE;
        }
    }
}
